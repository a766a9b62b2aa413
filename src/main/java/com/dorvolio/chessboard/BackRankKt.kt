package com.dorvolio.chessboard

import com.dorvolio.entities.Color

/**
 * Home rank of each side: white on rank 1, black on rank 8.
 */
internal fun Color.backRank(): Rank = when (this) {
    Color.WHITE -> Rank.R1
    Color.BLACK -> Rank.R8
}
