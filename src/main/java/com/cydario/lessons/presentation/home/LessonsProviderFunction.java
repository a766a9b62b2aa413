/*
 * Zero-argument function object. Kind 0 returns the result of the fragment's access$dispatchEvent
 * accessor. Any other kind returns the stored receiver unchanged, acting as a constant supplier.
 */
package com.cydario.lessons.presentation.home;

import kotlin.jvm.functions.Function0;

public final class LessonsProviderFunction implements Function0 {
    public final int kind;
    public final Object receiver;

    public LessonsProviderFunction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LessonsHomeFragment.access$dispatchEvent((LessonsHomeFragment) this.receiver);
            default:
                return this.receiver;
        }
    }
}
