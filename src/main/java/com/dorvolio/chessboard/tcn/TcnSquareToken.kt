package com.dorvolio.chessboard.tcn

import androidx.datastore.preferences.protobuf.o_2
import com.dorvolio.chessboard.Square

/**
 * Token for indices 0..63, one per board square.
 */
internal class TcnSquareToken(
    val square: Square,
) : o_2(0)
