/*
 * Function0 whose result depends on kind: 0 returns SelectAvatarFragment.provideComponent for the
 * fragment held in target, and every other kind returns m() of the target cast to l1_2.
 */
package com.cydario.onboarding.presentation.signup.avatar;

import kotlin.jvm.functions.Function0;

import v.l1_2;

public final class AvatarComponentInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public AvatarComponentInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SelectAvatarFragment.provideComponent((SelectAvatarFragment) this.target);
            default:
                return ((l1_2) this.target).m();
        }
    }
}
