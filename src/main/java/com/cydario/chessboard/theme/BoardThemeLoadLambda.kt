/*
 * Loads a board theme for one chessboard and pieces pair and emits it to a flow collector.
 * Whenever loading fails, it emits the bundled fallback theme instead. It then keeps retrying with
 * growing delays until a complete theme has been emitted.
 */
package com.cydario.chessboard.theme

import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameChessboardTheme
import com.cydario.chessboard.compose.render.BoardTheme
import com.cydario.chessboard.compose.render.BoardThemeLoader
import com.cydario.logging.Log2
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the loaded board theme (or the fallback) and retries until the theme is complete.
internal class BoardThemeLoadLambda(
    private val loader: AppChessboardThemeLoader,
) : suspend (FlowCollector<BoardTheme>, Pair<InGameChessboardTheme, InGameBoardPiecesTheme>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<BoardTheme>,
        themePair: Pair<InGameChessboardTheme, InGameBoardPiecesTheme>,
    ) {
            val (chessboardTheme, boardPiecesTheme) = themePair

            // The delay doubles after each unfinished attempt: 1000, 2000, 4000 and so on up to
            // 32000, after which 64000 is capped to 60000 and stays there.
            var retryDelay = 1000L
            while (true) {
                val loaded = try {
                    loader.loadBoardTheme(chessboardTheme, boardPiecesTheme)
                } catch (e: Exception) {
                    e.rethrowIfCancellation()
                    Log2.errorWithThrowable(
                        "ChessboardThemeLoader",
                        e,
                        "Board theme build failed, showing the fallback",
                    )
                    null
                }

                // A load that threw and a load that produced no theme both fall back to the
                // resource theme, so each attempt emits exactly one value.
                val boardTheme = loaded?.theme
                    ?: BoardThemeLoader.loadBoardTheme(loader.context.resources)
                collector.emit(boardTheme)

                // An incomplete but non-null load is still emitted and then retried; only a
                // complete load ends the loop.
                if (loaded != null && loaded.isComplete) break

                // Retry with exponential backoff, capped at one minute.
                delay(retryDelay)
                retryDelay = (retryDelay * 2).coerceAtMost(60000L)
            }
    }
}
