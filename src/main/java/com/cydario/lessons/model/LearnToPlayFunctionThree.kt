package com.cydario.lessons.model

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.variants.standard.GameOverReason
import com.dorvolio.chessboard.variants.standard.StandardPosition
// The success check of a level: true only for a StandardPosition that white won by checkmate.
internal class LearnToPlayFunctionThree : (GenericVariant<*>) -> Boolean {
    override fun invoke(input: GenericVariant<*>): Boolean =
        input.let { it is StandardPosition && it.result == GameOverReason.WHITE_WINS_CHECKMATE }
}
