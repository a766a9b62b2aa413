package com.cydario.puzzles.worldmap.model

/**
 * A landmark shown on the map.
 *
 * @property unlockLevelNumber number of the level this landmark belongs to. Match against [PuzzleWorldLevel.number].
 * @property state state of the landmark.
 * @property asset image of the landmark.
 * @property rewardGems gem reward of the landmark.
 * @property rewardStars star reward of the landmark.
 */
data class PuzzleWorldLandmark(
    val unlockLevelNumber: Int,
    val state: PuzzleWorldLandmarkState,
    val asset: Asset,
    val rewardGems: Int,
    val rewardStars: Int,
)
