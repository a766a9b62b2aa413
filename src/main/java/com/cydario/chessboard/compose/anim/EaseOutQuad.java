/*
 * Decelerating quadratic easing 1-(1-f)², so f=0.5 gives 0.75 and f=1 gives 1.
 */
package com.cydario.chessboard.compose.anim;

import androidx.compose.animation.core.Easing;

public final class EaseOutQuad implements Easing {
    @Override
    public final float transform(float fraction) {
        return 1.0f - ((1.0f - fraction) * (1.0f - fraction));
    }
}
