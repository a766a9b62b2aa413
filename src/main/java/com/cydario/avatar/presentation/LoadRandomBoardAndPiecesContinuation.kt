/*
 * Fetches a random chessboard theme and a random piece theme in parallel, requesting both in the
 * image format AvatarImageFormat reports. It dispatches RandomBoardAndPiecesLoaded only when both
 * responses carry a theme. A missing response or theme, or any exception from either request, logs
 * an error and dispatches RandomBoardAndPiecesLoadingError instead. The services and store come
 * from the view model passed in, and run must be called from a coroutine.
 */
package com.cydario.avatar.presentation

import com.cydario.utils.rethrowIfCancellation

import kotlinx.coroutines.async

/**
 * Continuation state for [AvatarShopViewModel]`.loadRandomBoardAndPieces`. Runs the body
 * via [run].
 */
internal class LoadRandomBoardAndPiecesContinuation(
    private val viewModel: AvatarShopViewModel,
) {
    suspend fun run() {
        try {
            // coroutineScope makes both async calls children of one scope. It returns only after
            // both finish, and if either request throws, the other is cancelled and the exception
            // reaches the catch below.
            val (boardResponse, pieceResponse) =
                kotlinx.coroutines.coroutineScope {
                    val boardDeferred =
                        async {
                            viewModel.chessboardThemeService.getRandomChessboardTheme(
                                app.puzzle.GetRandomChessboardThemeRequest(
                                    com.cydario.avatar.presentation.AvatarImageFormat.getImageFormat(),
                                ),
                                mutableMapOf(),
                            )
                        }
                    val pieceDeferred =
                        async {
                            viewModel.pieceThemeService.getRandomPieceTheme(
                                app.puzzle.GetRandomPieceThemeRequest(
                                    com.cydario.avatar.presentation.AvatarImageFormat.getImageFormat(),
                                ),
                                mutableMapOf(),
                            )
                        }
                    // Awaiting the board first does not make the calls run one after the other,
                    // because both have already started. The wait lasts about as long as the
                    // slower request.
                    Pair(boardDeferred.await(), pieceDeferred.await())
                }
            val boardTheme = boardResponse?.theme
            val pieceTheme = pieceResponse?.theme
            // Both themes are required. If only one arrives, it is dropped and never dispatched on
            // its own.
            if (boardTheme != null && pieceTheme != null) {
                viewModel.store.dispatchEvent(
                    com.cydario.avatar.model.AvatarScreenEvent.RandomBoardAndPiecesLoaded(
                        boardTheme,
                        pieceTheme,
                    ),
                )
            } else {
                com.cydario.logging.Log2.error(
                    "AvatarShopViewModel",
                    "No board or piece themes available for random selection",
                )
                viewModel.store.dispatchEvent(
                    com.cydario.avatar.model.AvatarScreenEvent.RandomBoardAndPiecesLoadingError,
                )
            }
        } catch (exception: kotlin.Exception) {
            exception.rethrowIfCancellation()
            com.cydario.logging.Log2.error(
                "AvatarShopViewModel",
                "Failed to load random board and pieces",
                exception,
            )
            viewModel.store.dispatchEvent(
                com.cydario.avatar.model.AvatarScreenEvent.RandomBoardAndPiecesLoadingError,
            )
        }
    }
}
