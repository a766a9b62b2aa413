/*
 * Writes every value the flow emits into the shared theme state. An emitted value that is not a
 * BoardTheme or null throws ClassCastException.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.MutableState
import com.cydario.chessboard.compose.render.BoardTheme
import kotlinx.coroutines.flow.FlowCollector

internal class RememberBoardThemeCollector<T>(private val state: MutableState<BoardTheme?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        state.value = value as BoardTheme?
    }
}
