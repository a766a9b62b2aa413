/*
 * Token produced when a TCN character stands for a single board square.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.Square

internal class TcnSquareToken(
    val square: Square,
) : TcnToken(0)
