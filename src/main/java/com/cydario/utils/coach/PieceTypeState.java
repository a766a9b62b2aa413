/*
 * Holds the currently selected piece type. It can be read directly, observed as a Kotlin Flow, or
 * replaced through the setter.
 */
package com.cydario.utils.coach;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface PieceTypeState {
    @NotNull
    Flow<PieceType> getPieceTypeFlow();
    @NotNull
    PieceType getPieceType();
    void setPieceType(@NotNull PieceType pieceType);
}
