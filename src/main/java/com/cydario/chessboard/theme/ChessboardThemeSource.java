/*
 * Contract for board and piece styling: callers push a board theme and pieces theme pair through
 * updateRenderState, read styling back as flows, and read the pieces theme directly.
 */
package com.cydario.chessboard.theme;

import com.cydario.avatar.model.InGameBoardPiecesTheme;
import com.cydario.avatar.model.InGameChessboardTheme;
import com.cydario.chessboard.compose.render.BoardTheme;
import com.dorvolio.chessboard.v2.ChessBoardTheme;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Source of board styling parameters
 */
public interface ChessboardThemeSource {
    /**
     * Takes a Continuation and returns Object, which is the Kotlin coroutine calling shape: the
     * value is either a BoardTheme or the suspension marker.
     */
    @Nullable
    Object updateRenderState(@NotNull InGameChessboardTheme inGameChessboardTheme, @NotNull InGameBoardPiecesTheme inGameBoardPiecesTheme, @NotNull Continuation<? super BoardTheme> continuation);

    @NotNull
    Flow<BoardTheme> getRenderStateFlow();

    @NotNull
    Flow<ChessBoardTheme> getBoardStyle();

    @NotNull
    InGameBoardPiecesTheme getPiecesTheme();
}
