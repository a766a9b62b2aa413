/*
 * Abstract base for moves-input states, extended by MovesInputEmpty and MovesInputIdle.
 */
package com.dorvolio.chessboard.vm.movesinput;

public abstract class MovesInputState {
}
