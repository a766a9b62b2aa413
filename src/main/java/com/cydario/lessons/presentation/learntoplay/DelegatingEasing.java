/*
 * Easing that sends each animation fraction through StarOverlayKt.bounceInterpolation and returns
 * the result unchanged.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.animation.core.Easing;

public final class DelegatingEasing implements Easing {
    @Override
    public final float transform(float fraction) {
        return StarOverlayKt.bounceInterpolation(fraction);
    }
}
