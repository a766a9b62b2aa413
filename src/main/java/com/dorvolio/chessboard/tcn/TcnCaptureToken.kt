/*
 * Token produced for a promotion, carrying the file direction and the piece kind.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.PieceType

internal class TcnCaptureToken(
    val file: Int,
    val kind: PieceType,
) : TcnToken(0)
