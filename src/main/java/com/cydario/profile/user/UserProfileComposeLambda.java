/*
 * Captures the arguments for UserProfileScreenKt.PlayerInfoHeader so that it can be called later
 * with a composer. Invoke unboxes its Integer argument without using it, then renders the header
 * with the stored state, modifier and three callbacks, and returns Unit.
 */
package com.cydario.profile.user;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UserProfileComposeLambda implements Function2 {
    public final UserProfileViewModel.State state;

    public final androidx.compose.ui.d_2 modifier;

    public final Function0 onBack;

    public final Function0 onRetry;

    public final Function0 onSettings;

    public UserProfileComposeLambda(UserProfileViewModel.State state, androidx.compose.ui.d_2 modifier, Function0 onBack, Function0 onRetry, Function0 onSettings, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSettings = onSettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // updateChangedFlags always receives the constant 1, so the flags passed on are the same
        // on every call.
        UserProfileScreenKt.PlayerInfoHeader(this.state, this.modifier, this.onBack, this.onRetry, this.onSettings, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
