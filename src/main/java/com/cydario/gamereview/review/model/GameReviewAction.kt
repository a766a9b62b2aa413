/*
 * Lists game review actions; its single case asks the coach avatar to show a given mood.
 */
package com.cydario.gamereview.review.model

import com.cydario.avatar.presentation.composables.AvatarMood

sealed interface GameReviewAction {
    data class TriggerCoachEmote(val emote: AvatarMood) : GameReviewAction
}
