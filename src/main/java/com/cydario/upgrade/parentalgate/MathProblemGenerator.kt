/*
 * Makes a random math problem. generate draws a key from 1 to 4 and runs the matching provider:
 * addition and subtraction come from provider classes, while multiplication and division come from
 * private functions here. Those two functions build their three wrong choices from the offsets -2,
 * -1, 1 and 2, shuffled, and shuffle the final list of four.
 */
package com.cydario.upgrade.parentalgate

import com.cydario.R
import com.cydario.utils_ui.StringResource
import javax.inject.Inject
import kotlin.random.Random

class MathProblemGenerator @Inject constructor() {

    private val generators: Map<Int, () -> MathProblem> = mapOf(
        1 to AdditionProblemProvider(),
        2 to SubtractionProblemProvider(),
        3 to ::createMultiplicationProblem,
        4 to ::createDivisionProblem,
    )

    /**
     * nextInt(1, 5) excludes 5, so every key drawn exists in the map and the !! cannot fail.
     */
    fun generate(): MathProblem = generators[Random.nextInt(1, 5)]!!.invoke()

    companion object {
        private fun createMultiplicationProblem(): MathProblem {
            // Both factors fall in 3..12, because the upper bound is exclusive.
            val first = Random.nextInt(3, 13)
            val second = Random.nextInt(3, 13)
            val correctAnswer = first * second

            val wrongAnswers = generateWrongAnswerOffsets()

            // Example: 4 × 7 with offsets [1, -2, 2] gives 28, 35, 14 and 36 before the shuffle.
            // The third wrong choice shifts the other factor, so two wrong choices can be equal,
            // such as 3 × 6 with offsets 1 and 2.
            return MathProblem(
                title = StringResource.ofIdWithArgs(R.string.number_times_number, first, second),
                correctAnswer = correctAnswer,
                answers = listOf(
                    correctAnswer,
                    (first + wrongAnswers[0]) * second,
                    (first + wrongAnswers[1]) * second,
                    (second + wrongAnswers[2]) * first,
                ).shuffled(),
            )
        }

        private fun createDivisionProblem(): MathProblem {
            val divisor = Random.nextInt(3, 13)
            val quotient = Random.nextInt(3, 13)
            // The dividend is built from the quotient, so the division is always exact. For
            // example, divisor 5 and quotient 9 give 45 ÷ 5.
            val dividend = quotient * divisor

            val wrongAnswers = generateWrongAnswerOffsets()

            // The choices differ from the quotient by distinct non-zero offsets, so all four are
            // different. Since the quotient is at least 3, every choice is at least 1.
            return MathProblem(
                title = StringResource.ofIdWithArgs(R.string.number_divided_number, dividend, divisor),
                correctAnswer = quotient,
                answers = listOf(
                    quotient,
                    quotient + wrongAnswers[0],
                    quotient + wrongAnswers[1],
                    quotient + wrongAnswers[2],
                ).shuffled(),
            )
        }

        // Non-zero offsets from -2 to 2 in random order.
        private fun generateWrongAnswerOffsets(): List<Int> = buildList {
            for (i in -2..2) {
                if (i != 0) {
                    add(i)
                }
            }
        }.shuffled()
    }
}
