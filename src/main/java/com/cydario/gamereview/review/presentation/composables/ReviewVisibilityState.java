/*
 * Returns the result of j4_2.e applied to Boolean.FALSE each time it is invoked.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.j4_2;

import kotlin.jvm.functions.Function0;

public final class ReviewVisibilityState implements Function0 {
    @Override
    public final Object invoke() {
        return j4_2.e(Boolean.FALSE);
    }
}
