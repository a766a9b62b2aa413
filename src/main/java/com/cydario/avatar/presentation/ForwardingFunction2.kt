/*
 * Wraps AvatarReducer so that its reduce can be passed wherever a (state, event) -> state function
 * is expected.
 */
package com.cydario.avatar.presentation

import com.cydario.avatar.model.AvatarScreenEvent
import com.cydario.avatar.model.AvatarShopScreenState

internal class ForwardingFunction2(private val receiver: AvatarReducer) : Function2<AvatarShopScreenState, AvatarScreenEvent, AvatarShopScreenState> {
    override fun invoke(p1: AvatarShopScreenState, p2: AvatarScreenEvent): AvatarShopScreenState {
        return receiver.reduce(p1, p2)
    }
}
