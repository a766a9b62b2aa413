/*
 * A reusable no-argument action that sends one of two events to a stored callback, chosen by an
 * integer fixed at construction.
 */
package com.cydario.play;

import com.cydario.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChoiceCallback implements Function0 {
    public final int choice;
    public final Function1 callback;

    public ChoiceCallback(int i, Function1 function1) {
        this.choice = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // 0 sends the play view model's star-wheel event; any other value, such as 1 or -1, sends
        // the settings logout event.
        switch (this.choice) {
            case 0:
                this.callback.invoke(PlayViewModel.Event.OnStarWheelClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(SettingsViewModel.SettingsEvent.OnLogout.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
