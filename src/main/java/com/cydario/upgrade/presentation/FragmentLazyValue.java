/*
 * Produces a value on demand from a stored target, with kind choosing how.
 */
package com.cydario.upgrade.presentation;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

// Shared value provider; kind selects which value is produced from target
public final class FragmentLazyValue implements Function0 {
    public final int kind;
    public final Object target;

    public FragmentLazyValue(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 delegates to UpgradeFragment.createLazyValue; any other kind casts target to o_2
        // and returns a Pair of what its k() and q() return, in that order. The target must match
        // the type its kind expects or the cast throws.
        switch (kind) {
            case 0:
                return UpgradeFragment.createLazyValue((UpgradeFragment) this.target);
            default:
                {
                    androidx.compose.foundation.gestures.o_2 gestureState = (androidx.compose.foundation.gestures.o_2) this.target;
                    x.e0_2 first = gestureState.k();
                    Object second = gestureState.q();
                    return new Pair<>(first, second);
                }
        }
    }
}
