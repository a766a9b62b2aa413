/*
 * Models one board square by file and rank, and derives its colour and a single integer index that
 * equality and hashing rely on. Instances are meant to come from SquareRegistry, and ofOrNull maps
 * zero-based, optionally mirrored indices onto those shared squares.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color2

/**
 * INTERNAL API, use SquareRegistry.getSquare instead
 */
open class Square(val file: File, val rank: Rank, _internal: Boolean) {
    companion object {
        /**
         * Any index outside 0..7 gives null, and flip mirrors both indices, so (0, 2) becomes (7,
         * 5).
         */
        fun ofOrNull(fileIndex: Int, rankIndex: Int, flip: Boolean): Square? {
            if (fileIndex > 7) return null
            if (fileIndex < 0) return null
            if (rankIndex > 7) return null
            if (rankIndex < 0) return null
            val file1 = if (flip) 7 - fileIndex else fileIndex
            val rank1 = if (flip) 7 - rankIndex else rankIndex
            return SquareRegistry.getSquare(File.values()[file1], Rank.topBottomValues[rank1])
        }
    }

    val color: Color2
    private val index: Int

    init {
        color = if (rank.row % 2 == file.column % 2) Color2.BLACK else Color2.WHITE
        // When _internal is false, 64 is added to the index, so such a square never equals a
        // registry square.
        index = file.ordinal + ((7 - rank.ordinal) * 8) + (
                if (_internal) 0 else 64
                )
    }

    /**
     * When whiteAtBottom is true, the count runs from the opposite edge, so column 1 gives 7
     * rather than 0.
     */
    open fun fileDistance(whiteAtBottom: Boolean): Int {
        return if (whiteAtBottom) {
            8 - file.column
        } else {
            file.column - 1
        }
    }

    open fun rankDistance(whiteAtBottom: Boolean): Int {
        return if (whiteAtBottom) {
            rank.row - 1
        } else {
            8 - rank.row
        }
    }

    /**
     * Compares only the index, and final keeps subclasses from changing this.
     */
    final override fun equals(other: Any?): Boolean {
        return when (other) {
            !is Square -> false
            else -> index == other.index
        }
    }

    final override fun hashCode(): Int {
        return index
    }

    final override fun toString(): String {
        return "" + file + rank
    }
}
