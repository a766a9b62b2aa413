/*
 * Function0 that picks its action by kind. Kind 0 calls k() on the back-pressed dispatcher reached
 * through l0() of the SelectAvatarFragment target, then returns Unit. Any other kind returns
 * CollectionsKt.D of the target.
 */
package com.cydario.onboarding.presentation.signup.avatar;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AvatarBackInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public AvatarBackInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SelectAvatarFragment) this.target).l0().getOnBackPressedDispatcher().k();
                return Unit.INSTANCE;
            default:
                return CollectionsKt.D((f9.h_2.a_2) this.target);
        }
    }
}
