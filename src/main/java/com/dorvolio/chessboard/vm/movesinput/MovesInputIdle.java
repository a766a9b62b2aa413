/*
 * Input state subclass with no fields or methods of its own.
 */
package com.dorvolio.chessboard.vm.movesinput;

public final class MovesInputIdle extends MovesInputState {
}
