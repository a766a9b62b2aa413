/*
 * Renders one recorded move, made up of the position before the move plus the move itself, as a
 * move number prefix followed by SAN text. Its three renderings all get the prefix from
 * numberPrefix, passing the position's side to move, its move number and whether its history was
 * empty. They differ only in where the dots go and which ellipsis string is used.
 */
package com.dorvolio.chessboard.vm.history

import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.chessboard.variants.GenericVariant

/**
 * A move from the history. [toString] gives the move number prefix followed by the move text,
 * e.g. "5. e4".
 */
class HistoryEntry<POSITION : GenericVariant<POSITION>>(
    val positionBeforeAndMove: PositionAndMove<POSITION>,
) {
    /**
     * Computed on first use by describe or toString, then reused.
     */
    private val moveText by lazy {
        positionBeforeAndMove.toSanMove()
    }
    /**
     * Read once at construction; when true, a black move still gets a numbered prefix instead of
     * an empty one.
     */
    private val noPriorMoves = positionBeforeAndMove.positionCopy.history.isEmpty()

    init {
        positionBeforeAndMove.positionCopy.history.size
    }

    /**
     * e.g. "5. " or "5 ." or "7… " or " …7" or ""
     * @param showPrefixDots whether to use the form with the dots placed as a prefix
     */
    fun moveNumberPrefix(
        showPrefixDots: Boolean,
    ): String {
        return numberPrefix(
            sideToMove = positionBeforeAndMove.positionCopy.player,
            noPriorMoves = noPriorMoves,
            moveNumber = positionBeforeAndMove.positionCopy.ruleSet.moveNumber,
            showPrefixDots = showPrefixDots,
            blackMoveEllipsis = "…"
        )
    }

    /**
     * Uses three ASCII dots rather than the ellipsis character, so a black first move reads like
     * "5... Nf6"; joinMoves builds its text from this.
     */
    fun describe(): String {
        return "${numberPrefix(
            sideToMove = positionBeforeAndMove.positionCopy.player,
            noPriorMoves = noPriorMoves,
            moveNumber = positionBeforeAndMove.positionCopy.ruleSet.moveNumber,
            showPrefixDots = false,
            blackMoveEllipsis = "..."
        )}$moveText"
    }

    /**
     * Only positionBeforeAndMove is compared, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryEntry<*>) return false
        if (positionBeforeAndMove != other.positionBeforeAndMove) return false
        return true
    }

    override fun hashCode(): Int {
        return positionBeforeAndMove.hashCode()
    }

    override fun toString(): String {
        return "${numberPrefix(
            sideToMove = positionBeforeAndMove.positionCopy.player,
            noPriorMoves = noPriorMoves,
            moveNumber = positionBeforeAndMove.positionCopy.ruleSet.moveNumber,
            showPrefixDots = false,
            blackMoveEllipsis = "…"
        )}$moveText"
    }
}
