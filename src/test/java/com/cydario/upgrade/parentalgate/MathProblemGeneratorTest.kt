package com.cydario.upgrade.parentalgate

import org.junit.Assert.assertEquals
import org.junit.Test

class MathProblemGeneratorTest {

    /** The gate counts a pick as right only by value, so the right value must be offered exactly once. */
    @Test
    fun everyProblemOffersFourAnswersWithTheCorrectOneExactlyOnce() {
        val generator = MathProblemGenerator()
        repeat(500) {
            val problem = generator.generate()
            assertEquals(problem.toString(), 4, problem.answers.size)
            assertEquals(problem.toString(), 1, problem.answers.count { it == problem.correctAnswer })
        }
    }
}
