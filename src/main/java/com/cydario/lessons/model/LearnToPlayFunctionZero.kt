package com.cydario.lessons.model

import com.dorvolio.chessboard.variants.GenericVariant

// The success check of a level: true only for a LearnToPlayPosition whose result is STAR_CAPTURED; every other variant gives false.
internal class LearnToPlayFunctionZero : (GenericVariant<*>) -> Boolean {
    override fun invoke(input: GenericVariant<*>): Boolean =
        input.let { it is LearnToPlayPosition && it.result == LearnToPlayResult.STAR_CAPTURED }
}
