package com.cydario.avatar.navigation;

import com.cydario.avatar.model.AvatarTab;

import channels.ChannelFactory;

import flows.EventFlow;
import flows.FlowHelpers;

import org.jetbrains.annotations.NotNull;

public final class AvatarNavigationState {

    @NotNull
    private final EventFlow<AvatarTab> state = FlowHelpers.fromChannel(ChannelFactory.create(-1, 6, null));

    @NotNull
    public final EventFlow<AvatarTab> getState() {
        return this.state;
    }
}
