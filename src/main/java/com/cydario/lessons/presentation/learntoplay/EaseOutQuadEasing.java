/*
 * Quadratic ease-out that returns 1 - (1 - f)^2, so 0 maps to 0, 0.5 to 0.75 and 1 to 1.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.animation.core.Easing;

public final class EaseOutQuadEasing implements Easing {
    @Override
    public final float transform(float fraction) {
        float remaining = 1.0f - fraction;
        return 1.0f - remaining * remaining;
    }
}
