/*
 * Input state subclass exposing INITIAL_INDEX, a constant set to zero in a static block.
 */
package com.dorvolio.chessboard.vm.movesinput;

public final class MovesInputEmpty extends MovesInputState {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }
}
