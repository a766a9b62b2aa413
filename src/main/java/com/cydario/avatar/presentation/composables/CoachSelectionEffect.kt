package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.MutableState
import com.cydario.utils.coach.Coach

// Switches to the newly selected coach and plays the happy animation
internal fun CoachSelectionEffect(
    coach: Coach,
    coachHost: CoachAnimationState,
    coachState: MutableState<Coach>,
) {
    val currentCoach = coachState.value
    // Reselecting the current coach leaves the state and mood untouched.
    if (currentCoach != coach) {
        coachState.value = coach
        coachHost.setState(AvatarMood.HAPPY)
    }
}
