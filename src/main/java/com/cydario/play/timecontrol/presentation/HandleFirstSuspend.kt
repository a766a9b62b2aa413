/*
 * Orbit intent step that passes a chosen game mode into state through onGameModeSelected inside
 * one reduce.
 */
package com.cydario.play.timecontrol.presentation

import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<TimeControlState, TimeControlAction>.handleFirst(
    event: TimeControlEvent.OnGameModeSelected,
) {
    reduce {
        state.onGameModeSelected(event.gameMode)
    }
}
