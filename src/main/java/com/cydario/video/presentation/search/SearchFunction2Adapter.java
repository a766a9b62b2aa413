/*
 * Two-argument function class reused for several callbacks, with the type code chosen at
 * construction picking the behavior. The stored target must match the class that the selected
 * branch casts it to.
 */
package com.cydario.video.presentation.search;

import java.util.Set;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SearchFunction2Adapter implements Function2 {

    public final int type;
    public final Object target;

    public SearchFunction2Adapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int kind = this.type;
        Object receiver = this.target;
        // Code 0 renders the activity's screen content with the composer and integer. Any other
        // code treats the first argument as a Set, passes it with the target to a static handler,
        // and ignores the second argument.
        switch (kind) {
            case 0:
                return VideoSearchActivity.screenContent((VideoSearchActivity) receiver, (Composer) first, (Integer) second);
            default:
                j1.b0_2 observer = (j1.b0_2) receiver;
                Set set = (Set) first;
                return j1.b0_2.a(observer, set);
        }
    }
}
