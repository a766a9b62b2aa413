package com.cydario.lessons.model;

import com.dorvolio.chessboard.Piece;
import com.dorvolio.chessboard.SquarePiece;
import com.dorvolio.chessboard.variants.standard.bitboard.BitboardSquaresKtKt;

import kotlin.jvm.functions.Function2;

/* Maps a square index and the piece on it to a SquarePiece; an empty square gives null. */
public final class BoardPositionFactory implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The index must be a non-null Integer, or unboxing throws before the piece is checked.
        int squareIndex = (Integer) obj;
        Piece piece = (Piece) obj2;
        if (piece == null) return null;
        return new SquarePiece(piece, BitboardSquaresKtKt.squareFromIndex(squareIndex));
    }
}
