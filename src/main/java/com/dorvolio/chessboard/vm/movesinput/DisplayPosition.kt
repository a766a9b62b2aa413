package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.GenericVariant

/**
 * Position as shown on the board, without premoves.
 */
internal class DisplayPosition(
    val position: GenericVariant<*>,
) {
    /**
     * Same object as position, since no premoves are applied.
     */
    val basePosition: GenericVariant<*> = position

    /**
     * Only position decides equality, matching hashCode, which derives from position alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplayPosition && position == other.position
    }

    // Hash as if premoves were null and forceSinglePremoves were true
    override fun hashCode() = position.hashCode() * 961 + 1

    override fun toString() = "DisplayPosition(position=$position, premoves=null, forceSinglePremoves=true)"
}
