/*
 * Packs three no-argument calls into one Function0 and picks by index which one to run against the
 * stored target. The target's runtime type must fit the chosen branch, or invoke throws
 * ClassCastException.
 */
package com.cydario.profile.user;

import kotlin.jvm.functions.Function0;

public final class ProfileInvokeAdapter implements Function0 {
    public final int index;

    public final Object target;

    public ProfileInvokeAdapter(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 have their own branches; any other index, negative ones included, takes the
        // default.
        switch (this.index) {
            case 0:
                return UserProfileFragment.onBackClicked((UserProfileFragment) this.target);
            case 1:
                // True unless the packed value equals the unspecified (NaN, NaN) sentinel.
                return (((u0.r_2) this.target).a() & 0x7fffffff7fffffffL) != 9205357640488583168L;
            default:
                return androidx.compose.foundation.gestures.o_2.a((androidx.compose.foundation.gestures.o_2) this.target);
        }
    }
}
