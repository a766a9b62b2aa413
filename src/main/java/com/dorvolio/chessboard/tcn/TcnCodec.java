/*
 * A TcnToken subclass that adds nothing of its own; INSTANCE is a shared one built by passing 0.
 */
package com.dorvolio.chessboard.tcn;

import org.jetbrains.annotations.NotNull;

public final class TcnCodec extends TcnToken {

    @NotNull
    public static final TcnCodec INSTANCE = new TcnCodec(0); 

    public TcnCodec(int i) {
        super(i);
    }
}
