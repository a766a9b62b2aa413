/*
 * Passes a loaded avatar state to the view model's store as an avatar-state update event.
 */
package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.avatar.model.AvatarLoadState
import com.cydario.avatar.model.AvatarScreenEvent

internal fun SelectAvatarViewModel.onAvatarStateLoaded(avatarState: AvatarLoadState) {
    store.process(AvatarScreenEvent.AvatarStateUpdated(avatarState))
}
