/*
 * Sizes a horizontal track, equal square milestones and an optional reward, each found by
 * layoutId, then hands them to WorldMapLayoutPlacer to position. A "track" child is required,
 * because first throws when none exists.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

internal class PuzzleTrackMeasurePolicy(
    private val divisor: Int,
    private val rewardIndex: Int,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val width = constraints.maxWidth
        val ringGap = RingGap.roundToPx()
        val fadePx = RewardInset.roundToPx()
        // Example: width 1000, divisor 5 and inset 48 px give min(48, 200) = 48. The divisor must
        // be nonzero for this integer division.
        val milestoneSize = minOf(fadePx, width / divisor)
        val candidate = max(milestoneSize, ringGap)
        val gap = width - milestoneSize
        // gap is the last left edge that keeps a milestone inside the width. With a ring gap of 8,
        // trackSize is 952 + 28 = 980.
        val trackSize = (gap + (milestoneSize + ringGap) / 2).coerceAtMost(width)

        val trackMeasurable = measurables.first { it.layoutId == "track" }
        val trackPlaceable = trackMeasurable.measure(Constraints.fixed(trackSize, ringGap))

        val milestonePlaceables = measurables
            .filter { it.layoutId == "milestone" }
            .map { it.measure(Constraints.fixed(milestoneSize, milestoneSize)) }

        val rewardPlaceable = measurables
            .firstOrNull { it.layoutId == "reward" }
            ?.measure(constraints.copy(minWidth = 0, minHeight = 0))

        // The layout height is the taller of milestone and track, and the placer receives this
        // value as its width.
        return layout(width, candidate) {
            WorldMapLayoutPlacer(
                trackPlaceable = trackPlaceable,
                width = candidate,
                height = ringGap,
                trackLength = trackSize,
                milestones = milestonePlaceables,
                rewardPlaceable = rewardPlaceable,
                milestoneCount = divisor,
                milestoneSize = milestoneSize,
                gap = gap,
                rewardIndex = rewardIndex,
                maxWidth = width,
            ).invoke(this)
        }
    }
}
