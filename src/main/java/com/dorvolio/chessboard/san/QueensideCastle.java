/*
 * A SAN move for castling queenside: getBody always returns O-O-O, and the suffix, which may be
 * null, goes to the SanMove constructor.
 */
package com.dorvolio.chessboard.san;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueensideCastle extends SanMove {

    @NotNull private final String notation;
    
    public QueensideCastle(@Nullable final Suffix suffix) {
        super(suffix);
        this.notation = "O-O-O";
    }

    @Override
    protected @NotNull String getBody() {
        return this.notation;
    }
}
