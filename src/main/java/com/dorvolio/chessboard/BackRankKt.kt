/*
 * Maps a color to its home rank: white R1, black R8.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color2

internal fun Color2.backRank(): Rank = when (this) {
    Color2.WHITE -> Rank.R1
    Color2.BLACK -> Rank.R8
}
