/*
 * Models the states an analysis reports: a progress value, or per-colour tallies of
 * classifications that can be counted for one side or for both.
 */
package com.dorvolio.compengine

import com.dorvolio.entities.Color2
import com.dorvolio.entities.ColorIndex

sealed interface AnalysisState {
    data class Progress private constructor(val value: Float) : AnalysisState {
        companion object {
            fun of(percent: Float) = Progress(percent)
        }
    }

    data class Summary(
        val tallies: Map<Color2, Map<Classification, Int>>
    ) : AnalysisState {
        /**
         * Adds the tally for the classification across colours matching the side; a colour lacking
         * that classification adds 0, and NONE accepts every colour.
         */
        fun countClassifications(classification: Classification, userSide: ColorIndex): Int {
            return tallies.asSequence()
                .filter { ( color, _ ) ->
                    when (userSide) {
                        ColorIndex.WHITE -> color == Color2.WHITE
                        ColorIndex.BLACK -> color == Color2.BLACK
                        ColorIndex.NONE -> true
                    }
                }.sumOf { (_, tally) ->
                    tally[classification] ?: 0
                }
        }
    }
}
