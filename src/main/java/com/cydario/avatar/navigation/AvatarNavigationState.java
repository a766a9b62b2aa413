/*
 * Exposes AvatarTab values as a Flow taken from a private channel through receiveAsFlow, so
 * several collectors may read it, but each sent tab reaches only one of them.
 */
package com.cydario.avatar.navigation;

import com.cydario.avatar.model.AvatarTab;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

public final class AvatarNavigationState {

    @NotNull
    private final Flow<AvatarTab> state = FlowKt.receiveAsFlow(ChannelKt.<AvatarTab>Channel(-1, BufferOverflow.SUSPEND, null));

    @NotNull
    public final Flow<AvatarTab> getState() {
        return this.state;
    }
}
