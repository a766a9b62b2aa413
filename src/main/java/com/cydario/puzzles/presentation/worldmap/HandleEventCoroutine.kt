/*
 * Handles a worlds-map event inside an Orbit intent. It does nothing while the phase is
 * AwaitingTravel; otherwise it calls onCreated unless a worlds auto-open is pending, applies a
 * reduce and posts ShowWorldsDialog.
 */
package com.cydario.puzzles.presentation.worldmap

import org.orbitmvi.orbit.syntax.Syntax

internal class HandleEventCoroutine(private val viewModel: PuzzleWorldMapViewModel) :
    suspend (Syntax<PuzzleWorldMapViewModel.State, PuzzleWorldMapViewModel.ViewEffect>) -> Unit {

    override suspend fun invoke(syntax: Syntax<PuzzleWorldMapViewModel.State, PuzzleWorldMapViewModel.ViewEffect>) {
        if (syntax.state.currentState() is WorldMapPhase.AwaitingTravel) return
        if (!syntax.state.isWorldsAutoOpenPending()) viewModel.onCreated()
        syntax.reduce(PuffTriggerCoroutineAction())
        syntax.postSideEffect(PuzzleWorldMapViewModel.ViewEffect.ShowWorldsDialog)
    }
}
