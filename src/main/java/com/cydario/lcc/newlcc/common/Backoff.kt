package com.cydario.lcc.newlcc.common

import java.util.Random
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

// Exponential backoff capped at [max], randomized between [min] and the current ceiling.
fun getBackoff(step: Int, min: Long, max: Long, randomizer: Random): Long {
    // The ceiling doubles per step and reaches max from step 8 on; e.g. step 3, min 100 gives 800.
    val ceil = if (step < 8) min((2.0.pow(step.toDouble()) * min).toLong(), max) else max
    // Never below min, even when the random draw is near zero.
    return max(min, floor(randomizer.nextDouble() * ceil).toLong())
}
