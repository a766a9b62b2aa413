/*
 * Creates a new LearnFragment per call; the Companion access beforehand discards its getClass
 * result.
 */
package com.cydario.navigation;

import com.cydario.learn.LearnFragment;

import kotlin.jvm.functions.Function0;

public final class LearnFragmentFactory implements Function0 {
    @Override
    public final Object invoke() {
        LearnFragment.Companion.getClass();
        return new LearnFragment();
    }
}
