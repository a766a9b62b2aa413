/*
 * Reducer for an OnFriendRequestsChanged event: it copies the current State and puts the event's
 * count into its second component.
 */
package com.cydario.rewards.presentation;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class Color2 implements Function1 {
    public final BalanceMenuBarViewModel.Event event;

    public Color2(BalanceMenuBarViewModel.Event event) {
        this.event = event;
    }

    @Override
    public final Object invoke(Object context) {
        IntentContext intent = (IntentContext) context;
        // Mask 5 (binary 101) keeps components one and three from the old State. Any other Event
        // subtype fails the cast.
        return BalanceMenuBarViewModel.State.copy$default((BalanceMenuBarViewModel.State) intent.getState(), null, ((BalanceMenuBarViewModel.Event.OnFriendRequestsChanged) this.event).getCount(), 0, 5);
    }
}
