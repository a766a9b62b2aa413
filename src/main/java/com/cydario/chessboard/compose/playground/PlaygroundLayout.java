/*
 * Holds a single constant version number, fixed at 0.
 */
package com.cydario.chessboard.compose.playground;

public final class PlaygroundLayout {
    public static final int version = 0;
}
