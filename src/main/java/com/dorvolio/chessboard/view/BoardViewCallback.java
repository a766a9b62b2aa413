/*
 * Declares an empty callback interface for the board view; it has no methods to implement.
 */
package com.dorvolio.chessboard.view;

public interface BoardViewCallback {
}
