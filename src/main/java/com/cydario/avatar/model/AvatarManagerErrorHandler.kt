/*
 * Logs any error handed in with a flow collector under the AvatarManager tag, emitting nothing
 * into the collector.
 */
package com.cydario.avatar.model

import com.cydario.logging.Log2
import kotlinx.coroutines.flow.FlowCollector

class AvatarManagerErrorHandler {
    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER")
        collector: FlowCollector<*>,
        error: Throwable,
    ) {
        Log2.errorWithThrowable(TAG, error, "Uncaught error in the avatarEquipFlow")
    }

    private companion object {
        private const val TAG = "AvatarManager"
    }
}
