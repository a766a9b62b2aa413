package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.PgnResult

/**
 * tags is a plain constructor parameter, not a property, so it cannot be read from a PgnGame after
 * construction.
 */
public class PgnGame(
    public val moves: MoveList,
    public val startingPosition: StandardPosition,
    public val lastPosition: StandardPosition,
    tags: Tags,
) {

    /**
     * Every field is private, so only equals, hashCode and toString expose them. otherTags keeps
     * insertion order.
     */
    public data class Tags(
        /**
         * The name of the tournament or match event.
         */
        private val event: String?,
        /**
         * The location of the event.
         */
        private val site: String?,
        /**
         * The date of the event.
         */
        private val date: String?,
        private val round: String?,
        private val whitePlayerName: String?,
        private val blackPlayerName: String?,

        private val result: PgnResult?,

        private val otherTags: LinkedHashMap<String, String>,
    )
}
