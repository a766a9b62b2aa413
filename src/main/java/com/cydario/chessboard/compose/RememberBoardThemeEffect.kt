/*
 * Collects the source's renderStateFlow into the shared state. collect suspends until the flow
 * completes or the effect's scope is cancelled, so updates continue only while the effect is
 * active.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.MutableState
import com.cydario.chessboard.compose.render.BoardTheme
import com.cydario.chessboard.theme.ChessboardThemeSource
import kotlinx.coroutines.CoroutineScope

internal class RememberBoardThemeEffect(
    private val source: ChessboardThemeSource,
    private val state: MutableState<BoardTheme?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        source.renderStateFlow.collect(RememberBoardThemeCollector(state))
    }
}
