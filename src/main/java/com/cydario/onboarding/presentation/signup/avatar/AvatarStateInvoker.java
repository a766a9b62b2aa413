/*
 * Function0 that dispatches on kind: 0 returns SelectAvatarFragment.provideState for the fragment
 * in target, and other kinds read a Compose state and rebuild an r1.d_2 from it.
 */
package com.cydario.onboarding.presentation.signup.avatar;

import androidx.compose.runtime.w4_2;
import androidx.compose.runtime.y1_2;

import com.cydario.puzzles.presentation.worldmap.LevelsContentKt;

import kotlin.jvm.functions.Function0;

public final class AvatarStateInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public AvatarStateInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return SelectAvatarFragment.provideState((SelectAvatarFragment) obj);
            default:
                w4_2 state = (y1_2) obj;
                // Reading the field initializes LevelsContentKt.
                int flags = LevelsContentKt.flags;
                // The state's value must be an r1.d_2, or the cast throws; its j() result goes
                // through r1.d_2.a to form the return value.
                return r1.d_2.a(((r1.d_2) state.getValue()).j());
        }
    }
}
