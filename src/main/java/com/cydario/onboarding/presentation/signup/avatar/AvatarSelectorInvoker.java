/*
 * Function0 that dispatches on kind. Kind 0 returns SelectAvatarFragment.provideSelector for the
 * fragment in target, and any other kind returns CollectionsKt.D applied to the target as a Pair.
 */
package com.cydario.onboarding.presentation.signup.avatar;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AvatarSelectorInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public AvatarSelectorInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SelectAvatarFragment.provideSelector((SelectAvatarFragment) this.target);
            default:
                return CollectionsKt.D((Pair) this.target);
        }
    }
}
