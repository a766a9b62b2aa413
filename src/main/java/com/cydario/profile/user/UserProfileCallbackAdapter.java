/*
 * Adapts two one-argument callbacks to a single Function1, chosen by index. Index 0 passes the
 * Integer argument to the stored target's c method. Any other index invokes the argument as a
 * Function1 with the stored target as its input. Both branches return Unit.
 */
package com.cydario.profile.user;

import androidx.compose.runtime.w1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserProfileCallbackAdapter implements Function1 {
    public final int index;

    public final Object target;

    public UserProfileCallbackAdapter(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                ((w1_2) this.target).c((Integer) obj);
                return Unit.INSTANCE;
            default:
                {
                    l0.a_2 receiver = (l0.a_2) this.target;
                    ((Function1) obj).invoke(receiver);
                    return Unit.INSTANCE;
                }
        }
    }
}
