package com.cydario.lessons.model

import com.dorvolio.chessboard.variants.GenericVariant

// The success check of a level: true only for a LearnToPlayPosition whose result is PIECE_CAPTURED.
internal class LearnToPlayFunctionOne : (GenericVariant<*>) -> Boolean {
    override fun invoke(input: GenericVariant<*>): Boolean =
        input.let { it is LearnToPlayPosition && it.result == LearnToPlayResult.PIECE_CAPTURED }
}
