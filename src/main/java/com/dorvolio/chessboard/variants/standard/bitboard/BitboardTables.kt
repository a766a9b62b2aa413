package com.dorvolio.chessboard.variants.standard.bitboard

/*
 * Lookup tables of the move generator, one bitboard per square index (a1 = 0, h1 = 7, a8 = 56).
 */

/** Bitboard of the squares at the given file and rank steps from every square, off-board steps left out. */
private fun stepTable(vararg steps: Pair<Int, Int>): ULongArray = ULongArray(64) { index ->
    val file = index % 8
    val rank = index / 8
    steps.fold(0uL) { acc, (df, dr) ->
        val f = file + df
        val r = rank + dr
        if (f in 0..7 && r in 0..7) setBit(r * 8 + f, acc) else acc
    }
}

val knightAttacks: ULongArray =
    stepTable(1 to 2, 2 to 1, 2 to -1, 1 to -2, -1 to -2, -2 to -1, -2 to 1, -1 to 2)

val kingAttacks: ULongArray =
    stepTable(1 to 0, 1 to 1, 0 to 1, -1 to 1, -1 to 0, -1 to -1, 0 to -1, 1 to -1)

/** Squares a white pawn attacks towards the a-file, and towards the h-file. */
val whitePawnAttacksLeft: ULongArray = stepTable(-1 to 1)
val whitePawnAttacksRight: ULongArray = stepTable(1 to 1)
val blackPawnAttacksLeft: ULongArray = stepTable(-1 to -1)
val blackPawnAttacksRight: ULongArray = stepTable(1 to -1)

val whitePawnAttacks: ULongArray = ULongArray(64) { whitePawnAttacksLeft[it] or whitePawnAttacksRight[it] }
val blackPawnAttacks: ULongArray = ULongArray(64) { blackPawnAttacksLeft[it] or blackPawnAttacksRight[it] }

/** One step forward, and two from the pawn's start rank. */
val whitePawnPushes: ULongArray = ULongArray(64) { index ->
    stepTable(0 to 1)[index] or (if (index / 8 == 1) setBit(index + 16, 0uL) else 0uL)
}
val blackPawnPushes: ULongArray = ULongArray(64) { index ->
    stepTable(0 to -1)[index] or (if (index / 8 == 6) setBit(index - 16, 0uL) else 0uL)
}

/** All squares of each file, a to h. */
val fileMasks: ULongArray = ULongArray(8) { file -> (0 until 8).fold(0uL) { acc, rank -> setBit(rank * 8 + file, acc) } }

/** All squares of each rank, 1 to 8. */
val rankMasks: ULongArray = ULongArray(8) { rank -> 0xFFuL shl (rank * 8) }

/** Diagonals (a1-h8 direction), indexed by file - rank + 7. */
val diagonalMasks: ULongArray = ULongArray(15) { d ->
    (0 until 64).fold(0uL) { acc, i -> if (i % 8 - i / 8 + 7 == d) setBit(i, acc) else acc }
}

/** Anti-diagonals (h1-a8 direction), indexed by file + rank. */
val antiDiagonalMasks: ULongArray = ULongArray(15) { d ->
    (0 until 64).fold(0uL) { acc, i -> if (i % 8 + i / 8 == d) setBit(i, acc) else acc }
}
