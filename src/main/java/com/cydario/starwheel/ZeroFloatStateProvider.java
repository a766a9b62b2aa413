/*
 * Each invoke calls q2_2.a with 0.0F and returns the result; this class caches nothing.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.q2_2;

import kotlin.jvm.functions.Function0;

public final class ZeroFloatStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return q2_2.a(0.0F);
    }
}
