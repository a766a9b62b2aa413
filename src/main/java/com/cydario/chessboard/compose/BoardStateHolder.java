/*
 * Supplies the callbacks, the PlayerStatus model and the theme source. Each getter is annotated
 * @NotNull, so implementations must not return null.
 */
package com.cydario.chessboard.compose;

import com.cydario.chessboard.model.PlayerStatus;
import com.cydario.chessboard.theme.ChessboardThemeSource;

import org.jetbrains.annotations.NotNull;

public interface BoardStateHolder {
    @NotNull
    BoardCallbacks getCallbacks();

    @NotNull
    PlayerStatus getModel();

    @NotNull
    ChessboardThemeSource getTheme();
}
