package com.dorvolio.chessboard.tcn

import androidx.datastore.preferences.protobuf.o_2
import com.dorvolio.chessboard.PieceType

/**
 * Drop token from indices 76..80; kind comes from pieceKindAt.
 */
internal class TcnPieceKindToken(
    val kind: PieceType,
) : o_2(0)
