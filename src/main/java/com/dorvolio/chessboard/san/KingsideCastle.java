/*
 * A SAN move for castling kingside: getBody always returns O-O, and the suffix, which may be null,
 * goes to the SanMove constructor.
 */
package com.dorvolio.chessboard.san;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KingsideCastle extends SanMove {
    
    @NotNull private final String notation;
    
    public KingsideCastle(@Nullable final Suffix suffix) {
        super(suffix);
        this.notation = "O-O";
    }
    
    @Override
    protected @NotNull String getBody() {
        return this.notation;
    }
}
