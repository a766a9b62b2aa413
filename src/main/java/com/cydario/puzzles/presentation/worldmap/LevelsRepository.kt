package com.cydario.puzzles.presentation.worldmap

/**
 * Plays an avatar move on the puzzle map by driving the given transition state.
 */
interface LevelsRepository {
    suspend fun load(state: AvatarTransitionState)
}
