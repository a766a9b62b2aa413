/*
 * Zero-argument factory returning a newly constructed GuestPuzzlesFragment on each invocation.
 */
package com.cydario.navigation;

import com.cydario.onboarding.presentation.guest.GuestPuzzlesFragment;

import kotlin.jvm.functions.Function0;

public final class GuestPageFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new GuestPuzzlesFragment();
    }
}
