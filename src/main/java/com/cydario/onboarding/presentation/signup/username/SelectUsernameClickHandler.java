/*
 * Callback that, each time it runs, sends the loaded username's text to the stored change callback
 * and returns Unit.
 */
package com.cydario.onboarding.presentation.signup.username;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectUsernameClickHandler implements Function0 {
    public final Function1 onUsernameChanged;
    public final SelectUsernameViewModel.Username.Loaded username;

    public SelectUsernameClickHandler(Function1 onUsernameChanged, SelectUsernameViewModel.Username.Loaded username) {
        this.onUsernameChanged = onUsernameChanged;
        this.username = username;
    }

    @Override
    public final Object invoke() {
        // The text is read from the captured Loaded object on every call, not once at
        // construction.
        this.onUsernameChanged.invoke(this.username.getUsername());
        return Unit.INSTANCE;
    }
}
