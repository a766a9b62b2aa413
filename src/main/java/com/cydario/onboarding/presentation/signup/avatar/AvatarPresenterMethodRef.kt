/*
 * Wraps an AvatarReducer as a plain (state, event) -> state function, so it can be passed wherever
 * that function type is expected.
 */
package com.cydario.onboarding.presentation.signup.avatar

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.avatar.presentation.AvatarReducer

// Acts as a method reference to AvatarReducer.reduce(state, event).
private class AvatarPresenterMethodRef(private val reducer: AvatarReducer) :
    (AvatarShopScreenState, AvatarScreenEvent) -> AvatarShopScreenState {

    override fun invoke(
        state: AvatarShopScreenState,
        event: AvatarScreenEvent,
    ): AvatarShopScreenState {
        // Both arguments go through unchanged, and the reducer's result is returned as is.
        return reducer.reduce(
            state = state,
            event = event,
        )
    }
}
