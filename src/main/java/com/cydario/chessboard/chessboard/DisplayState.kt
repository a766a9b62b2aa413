/*
 * Tells whether the board shows a position with its promotion moves or shows nothing.
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.variants.GenericVariant

sealed class DisplayState {
    data class Displayed(
        val moves: List<RawMovePromotion>,
        val position: GenericVariant<*>,
    ) : DisplayState()

    object NoneState : DisplayState() {
        /**
         * Any NoneState counts as equal, and all of them share the fixed hash code below.
         */
        override fun equals(other: Any?): Boolean = this === other || other is NoneState

        override fun hashCode(): Int = 929439197

        override fun toString(): String = "None"
    }
}
