/*
 * A dismiss action that first calls onChallengeError(false) on the dialog state, then sends
 * OnErrorDismissed to the callback, so the state is updated before the event is sent.
 */
package com.cydario.starwheel;

import com.composables.core.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissAction implements Function0 {
    public final DialogState state;
    public final Function1 callback;

    public DismissAction(DialogState state, Function1 callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        state.onChallengeError(false);
        callback.invoke(StarWheelViewModel.Event.OnErrorDismissed.INSTANCE);
        return Unit.INSTANCE;
    }
}
