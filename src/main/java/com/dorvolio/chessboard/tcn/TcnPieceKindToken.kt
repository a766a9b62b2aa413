/*
 * Token produced when a TCN character names a piece kind for a drop.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.PieceType

internal class TcnPieceKindToken(
    val kind: PieceType,
) : TcnToken(0)
