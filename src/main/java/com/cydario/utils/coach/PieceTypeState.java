package com.cydario.utils.coach;

import org.jetbrains.annotations.NotNull;

import pi.f_2;

/**
 * Exposes the current piece type both directly and through getPieceTypeFlow. The setter requires a
 * non-null value.
 */
public interface PieceTypeState {
    @NotNull
    f_2<PieceType> getPieceTypeFlow();
    @NotNull
    PieceType getPieceType();
    void setPieceType(@NotNull PieceType pieceType);
}
