/*
 * Forwards each friend event to LccRepository.forwardFriendsEvent for the captured repository and
 * returns its result; any argument other than a ClientEvent.FriendEvent throws ClassCastException.
 */
package com.cydario.live.client;

import com.cydario.live.model.ClientEvent;

import kotlin.jvm.functions.Function1;

public final class ModelForwardLambda implements Function1 {
    public final LccRepository repository;

    public ModelForwardLambda(LccRepository repository) {
        this.repository = repository;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LccRepository.forwardFriendsEvent((LccRepository) this.repository, (ClientEvent.FriendEvent) obj);
    }
}
