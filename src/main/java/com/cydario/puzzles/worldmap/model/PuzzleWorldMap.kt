package com.cydario.puzzles.worldmap.model

import android.graphics.Bitmap

/**
 * Everything that can be known about a world map (that the client should display) at a given point in time.
 *
 * @property currentWorldCode code of the current world.
 * @property currentPathCode current path.
 * @property backgroundSegments segments of the background bitmap.
 * @property imageScale scale of the background images.
 * @property isEndless whether the current world is endless.
 * @property currentLap which lap this world is on.
 * @property levels list of levels on the current path.
 * @property landmarks list of landmarks for the current path.
 * @property worlds list of worlds.
 */
data class PuzzleWorldMap(
    val currentWorldCode: String,
    val currentPathCode: String,
    val backgroundSegments: List<Bitmap>,
    val imageScale: Float = 3.0f,
    val isEndless: Boolean,
    val currentLap: Int,
    val levels: List<PuzzleWorldLevel>,
    val landmarks: List<PuzzleWorldLandmark>,
    val worlds: List<PuzzleWorldSummary>,
)
