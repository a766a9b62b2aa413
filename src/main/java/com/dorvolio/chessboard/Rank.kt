/*
 * Board rows 1 to 8; toString prints the row number.
 */
package com.dorvolio.chessboard

enum class Rank(val row: Int) {
    R1(1),
    R2(2),
    R3(3),
    R4(4),
    R5(5),
    R6(6),
    R7(7),
    R8(8),
    ;

    private val displayName: String = row.toString()

    companion object {
        val cachedValues by lazy { values() }

        // Runs in declared order from R8 down to R1. Because this field is not lazy, it forces
        // cachedValues as soon as the companion loads.
        val topBottomValues: List<Rank> = cachedValues.reversed()

        // Returns null outside 1 to 8, for example 0 or 9; otherwise it scans cachedValues for
        // that row.
        fun findByRow(row: Int): Rank? {
            return if (row < 1 || row > 8) {
                null
            } else {
                cachedValues.find { it.row == row }
            }
        }
    }

    override fun toString(): String = displayName
}
