package com.dorvolio.chessboard.tcn;

import androidx.datastore.preferences.protobuf.o_2;

import org.jetbrains.annotations.NotNull;

public final class TcnCodec extends o_2 {

    /**
     * Shared instance. The constructor argument goes straight to the superclass.
     */
    @NotNull
    public static final TcnCodec INSTANCE = new TcnCodec(0); 

    public TcnCodec(int i) {
        super(i);
    }
}
