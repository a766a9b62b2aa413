/*
 * Maps a single view-model Action effect onto its screen-side reaction: navigation callbacks for
 * exit, sign-up and upgrade, sound playback for a solve or a wrong move, and coach emote changes.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import com.cydario.avatar.presentation.composables.CoachAnimationState
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.Action
import com.cydario.utils.interfaces.SoundPlayer

internal class PuzzleSolveScreenEffectHandler(
    private val effect: Action,
    private val onExit: () -> Unit,
    private val onSignUp: () -> Unit,
    private val onUpgrade: () -> Unit,
    private val soundPlayer: SoundPlayer,
    private val coachAnimationState: CoachAnimationState,
) {
    /**
     * Runs synchronously; since the effect is fixed at construction, each new effect needs its own
     * handler instance.
     */
    fun run() {
        when (effect) {
            Action.Exit -> onExit.invoke()
            Action.SignUp -> onSignUp.invoke()
            Action.Upgrade -> onUpgrade.invoke()
            Action.PlaySolveSound -> soundPlayer.playLevelComplete()
            Action.PlayWrongMoveSound -> soundPlayer.playIllegal()
            is Action.TriggerCoachEmote -> coachAnimationState.setState(effect.emote)
        }
    }
}
