/*
 * Pairs a chosen destination square with the underlying Move2 it stands for.
 */
package com.dorvolio.chessboard

data class UserMove(val toSquare: Square, val rawMove: Move2)
