/*
 * Logs a flow error under the BoardsAndPiecesManager tag without rethrowing it.
 */
package com.cydario.avatar.model

import com.cydario.logging.Log2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.BoardsAndPiecesErrorHandler(error: Throwable) {
    Log2.e("BoardsAndPiecesManager", error, "Error when handling action")
}
