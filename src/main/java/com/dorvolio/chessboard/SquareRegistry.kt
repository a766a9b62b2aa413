/*
 * Builds one shared list of squares at startup from each rank in Rank.topBottomValues crossed with
 * every file, and looks squares up by file and rank.
 */
package com.dorvolio.chessboard

object SquareRegistry {
    val ZERO: Int = 0

    private val squares: ArrayList<Square> = createSquares(
        ranks = Rank.topBottomValues,
        files = File.values()
    )

    private val allSquares = squares.toSet()

    fun createSquares(ranks: List<Rank>, files: Array<File>): ArrayList<Square> {
        return ArrayList<Square>().apply {
            ranks.forEach { rank ->
                addAll(files.map {file ->
                    Square(file, rank, _internal = true)
                })
            }
        }
    }

    fun getAllSquares(): Set<Square> = allSquares

    fun getSquare(file: File, rank: Rank): Square {
        // Uses the same formula as Square's index, so it finds the right list slot only if
        // topBottomValues lists ranks from highest ordinal down.
        val index = file.ordinal + ((7 - rank.ordinal) * 8)
        return squares[index]
    }
}
