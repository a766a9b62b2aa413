package com.cydario.starwheel

import androidx.compose.runtime.MutableFloatState
import q.b0_2
import q.c_2
import q.o_2
import com.cydario.starwheel.Event
import com.cydario.starwheel.Sector
import com.cydario.starwheel.State

internal suspend fun StarWheelStopCoroutine(
    state: State,
    animatable: c_2<Float, o_2>,
    onResult: (Event) -> Unit,
    rotation: MutableFloatState,
    offset: MutableFloatState,
    fraction: MutableFloatState,
) {
    // calculate landing on an allowed sector (wedge)
    if (state is State.CalculatingRewardSpin) {
        val from = animatable.k()
        val to = animatable.l()
        var limit = InitialLimitFraction
        // try ever larger fractions until the result lands in the sought sector
        while (true) {
            // The first fraction tried is 0.201, and each pass adds 0.001.
            limit += PossibleDivergenceFraction
            val possibleResult = b0_2.b(limit, 0.1f).a()
                .d(o_2(from), o_2(to))
                .f()
            val sector = state.sector
            val goingNegative = possibleResult < 0
            // Kotlin's % keeps the sign, e.g. -400 gives -40, so each direction needs its own
            // ranges.
            val normalizedResult = possibleResult % 360
            val doesItLandInCorrectSector = when (sector) {
                // This sector straddles 0, so it accepts 2..34 or 326..358, keeping 2 degrees from
                // each edge.
                Sector.Bronze1 -> {
                    // checks if it landed inside the sector in either direction
                    when {
                        goingNegative -> {
                            // 0 is the start of the sector, so - 360 is the other start
                            normalizedResult in -34f..-2f || normalizedResult in -358f..-326f
                        }
                        else -> {
                            // 0 is the start of the sector, so 360 is the other start
                            normalizedResult in 2f..34f || normalizedResult in 326f..358f
                        }
                    }
                }
                else -> goingNegative.check(normalizedResult, sector)
            }

            // leave the loop once a successful result landed in the correct area
            if (doesItLandInCorrectSector) {
                break
            }

            // If nothing lands by then, the loop ends with limit just over 1 and that value is
            // used anyway.
            if (limit > 1) {
                break // stop once the fraction exceeds 1
            }
        }
        // Stored so the DisplayingSector branch can replay from rotation to offset at the same
        // fraction.
        rotation.floatValue = animatable.k()
        offset.floatValue = animatable.l()
        fraction.floatValue = limit
        onResult(Event.OnRewardSpinCalculated)
        animatable.e(
            to,
            b0_2.b(limit, 1.0f),
        )
    }
    // slow down and stop
    if (state is State.DisplayingSector) {
        animatable.n(rotation.floatValue)
        animatable.e(
            offset.floatValue,
            b0_2.b(fraction.floatValue, 1.0f),
        )
    }
}

private const val InitialLimitFraction = 0.2f
private const val PossibleDivergenceFraction = 0.001f

private fun Boolean.check(result: Float, sector: Sector): Boolean {
    val sectorSize = 360f / 5
    val index = sector.ordinal
    if (index < 1 || index >= 5) {
        throw IllegalArgumentException("Invalid index: $sector")
    }
    // Ordinal 1 gives from = 3*72+36 = 252 and until = 324, accepting 254..322, or -106..-38 when
    // negative.
    val from = (4 - index) * sectorSize + sectorSize / 2
    val until = from + sectorSize

    return if (this) {
        // go in negative way
        // 0 is the start of the sector, so - 360 is the other start
        result in (from - 360f + 2f)..(until - 360f - 2f)
    } else {
        result in (from + 2f)..(until - 2f)
    }
}
