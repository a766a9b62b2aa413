/*
 * Places the track, milestones and reward sized by PuzzleTrackMeasurePolicy. Here width is the
 * layout's height and height is the track's thickness, so the track and milestones are centred
 * vertically.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

internal class WorldMapLayoutPlacer @Suppress("LongParameterList") constructor(
    private val trackPlaceable: Placeable,
    private val width: Int,
    private val height: Int,
    private val trackLength: Int,
    private val milestones: List<Placeable>,
    private val rewardPlaceable: Placeable?,
    private val milestoneCount: Int,
    private val milestoneSize: Int,
    private val gap: Int,
    private val rewardIndex: Int,
    private val maxWidth: Int,
) : (Placeable.PlacementScope) -> Unit {

    @Suppress("MagicNumber")
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val edgeFadePx = with(placementScope) { FadeDistance.roundToPx() }
        val trackSlotY = (width - height) / 2
        with(placementScope) { trackPlaceable.place(x = 0, y = trackSlotY) }
        // horizontal span over which the milestones and the reward are spread
        val lineLength = trackLength - height / 2 - edgeFadePx
        milestones.forEachIndexed { index, placeable ->
            val centerX = (lineLength * (index + 1).toFloat() / milestoneCount).roundToInt() + edgeFadePx
            val rawLeft = centerX - milestoneSize / 2
            // Clamping to gap keeps the milestone's right edge within the layout width.
            val left = rawLeft.coerceIn(0, gap)
            val top = (width - milestoneSize) / 2
            with(placementScope) { placeable.place(x = left, y = top) }
        }
        rewardPlaceable?.let { reward ->
            val centerX = (lineLength * rewardIndex.toFloat() / milestoneCount).roundToInt() + edgeFadePx
            val rawLeft = centerX - reward.width / 2
            val left = rawLeft.coerceIn(0, maxWidth - reward.width)
            // The reward uses rewardIndex without the +1 shift and is lifted by half its height,
            // so its centre sits on the layout's top edge.
            val top = -reward.height / 2
            with(placementScope) { reward.place(x = left, y = top) }
        }
    }
}
