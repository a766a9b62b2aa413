/*
 * Starts a game according to the current time mode and play mode. Fast mode dismisses the screen
 * and then sends a live challenge, random for Play or addressed to the friend with the chosen
 * minutes. Slow Play dismisses and opens a slow game. Slow Friend posts no Dismiss and runs
 * sendSlowChessChallenge as a sub-intent, so the screen stays to show its popup or error state.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.live.model.ChallengeType
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlMode
import com.cydario.play.timecontrol.model.TimeControlState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.startVsKidGame(
    viewModel: TimeControlViewModel
) {
    when (val timeMode = state.timeMode) {
        is TimeControlMode.Fast -> {
            // Dismiss is posted before the challenge request, so the screen closes even while the
            // request is still running.
            postSideEffect(TimeControlAction.Dismiss.INSTANCE)

            val challengeType = when (val gameMode = state.mode) {
                is PlayMode.Play -> ChallengeType.Random
                is PlayMode.Friend -> ChallengeType.Challenge(gameMode.friend, timeMode.minutes)
            }

            viewModel.liveService.sendNewChallenge(challengeType)
        }

        is TimeControlMode.Slow -> {
            when (val gameMode = state.mode) {
                is PlayMode.Play -> {
                    postSideEffect(TimeControlAction.Dismiss.INSTANCE)

                    // Only the navigator call is switched to the main dispatcher; the intent
                    // resumes on its own context afterwards.
                    withContext(Dispatchers.Main) {
                        viewModel.slowChessNavigator.startSlowChessGame()
                    }
                }

                is PlayMode.Friend -> {
                    viewModel.subIntent {
                        sendSlowChessChallenge(viewModel, gameMode.friend)
                    }
                }
            }
        }
    }
}
