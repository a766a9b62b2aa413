/*
 * Maps squares to indices 0–63 and back, tests and edits single bits of 64-bit boards, and
 * precomputes inclusive bit ranges between index pairs.
 */
@file:OptIn(ExperimentalUnsignedTypes::class)

package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry

const val ZERO: Int = 0

// For every pair of squares, entry [from][to] holds (bit(to) - bit(from)) or bit(to)
private val rangeBoards: Array<ULongArray> = Array(64) { from ->
    ULongArray(64) { to ->
        val bit = 1uL shl to
        (bit - (1uL shl from)) or bit
    }
}

/**
 * When from <= to, entry [from][to] sets bits from through to, e.g. 2 to 5: 32 - 4 = 28 covers
 * bits 2–4, and OR 32 adds bit 5.
 */
fun getRangeBoards(): Array<ULongArray> = rangeBoards

fun Square.squareIndex(): Int {
    return indexOf(file = file, rank = rank)
}

fun hasBit(index: Int, bits: ULong): Boolean {
    return (bits and (1uL shl index)) != 0uL
}

fun clearBit(index: Int, bits: ULong): ULong {
    return bits and (1uL shl index).inv()
}

fun setBit(index: Int, bits: ULong): ULong {
    return bits or (1uL shl index)
}

/**
 * Inverts indexOf: index 10 gives file ordinal 2, rank ordinal 1.
 */
fun squareFromIndex(index: Int) = SquareRegistry.getSquare(File.cachedValues[index % 8], Rank.cachedValues[index / 8])

fun indexOf(file: File, rank: Rank): Int {
    return file.ordinal + 8 * rank.ordinal
}
