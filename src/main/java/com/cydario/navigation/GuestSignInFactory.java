/*
 * Builds a new GuestFragment each time it is invoked and holds no state.
 */
package com.cydario.navigation;

import com.cydario.onboarding.presentation.guest.GuestFragment;

import kotlin.jvm.functions.Function0;

public final class GuestSignInFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new GuestFragment();
    }
}
