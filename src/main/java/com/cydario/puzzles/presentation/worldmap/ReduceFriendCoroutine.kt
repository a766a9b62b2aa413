/*
 * Reduces the world-map state through a FriendIntentMapper built with the value 1 and the given
 * event, wrapped as a suspend Orbit block.
 */
package com.cydario.puzzles.presentation.worldmap

import com.cydario.profile.friend.FriendIntentMapper
import org.orbitmvi.orbit.syntax.Syntax

internal class ReduceFriendCoroutine(private val action: PuzzleWorldMapViewModel.Event) :
    suspend (Syntax<PuzzleWorldMapViewModel.State, PuzzleWorldMapViewModel.ViewEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<PuzzleWorldMapViewModel.State, PuzzleWorldMapViewModel.ViewEffect>) {
        val mapper = FriendIntentMapper(1, action)
        syntax.reduce(mapper)
    }
}
