/*
 * One no-argument function class reused for several callbacks. The type code fixed at construction
 * selects which static method is called on the stored target, and the target must be of the
 * matching class.
 */
package com.cydario.video.presentation.search;

import kotlin.jvm.functions.Function0;

public final class SearchFunction0Adapter implements Function0 {

    public final int type;
    public final Object target;

    public SearchFunction0Adapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.type;
        Object receiver = this.target;
        // Code 0 runs the search activity's screen action and code 1 has its own branch. Every
        // other value, including unknown codes, falls to the default branch.
        switch (kind) {
            case 0:
                return VideoSearchActivity.onScreenAction((VideoSearchActivity) receiver);
            case 1:
                return f3.c_2.a((f3.c_2) receiver);
            default:
                return j1.b0_2.b((j1.b0_2) receiver);
        }
    }
}
