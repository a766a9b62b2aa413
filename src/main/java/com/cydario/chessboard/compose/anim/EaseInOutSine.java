/*
 * Sine easing, where cos((f+1)π)/2 + 0.5 maps 0 to 0, 0.5 to 0.5 and 1 to 1.
 */
package com.cydario.chessboard.compose.anim;

import androidx.compose.animation.core.Easing;

public final class EaseInOutSine implements Easing {
    @Override
    public final float transform(float fraction) {
        return (float) ((Math.cos((fraction + 1) * 3.141592653589793d) / 2.0d) + 0.5d);
    }
}
