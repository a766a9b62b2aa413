/*
 * Declares an empty listener interface for the board view; it has no methods to implement.
 */
package com.dorvolio.chessboard.view;

public interface BoardViewListener {
}
