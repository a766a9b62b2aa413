package com.dorvolio.chessboard.tcn

import androidx.datastore.preferences.protobuf.o_2
import com.dorvolio.chessboard.PieceType

/**
 * file holds the promotion file offset -1, 0 or +1.
 */
internal class TcnCaptureToken(
    val file: Int,
    val kind: PieceType,
) : o_2(0)
