package com.cydario.chessboard.compose.anim;

import androidx.compose.runtime.e4_2;
import androidx.compose.runtime.q2_2;
import androidx.compose.runtime.v1_2;

import org.jetbrains.annotations.NotNull;

import q.l2_2;

/**
 * Holds the animation values for one piece: an offset animatable, a scale and a fade.
 */
public final class PieceAnimationState {
    @NotNull
    private final v1_2 fade;
    @NotNull
    private final v1_2 scale;

    public PieceAnimationState() {
        long threshold = AnimationThresholds.getThreshold();
        // The offset starts from 0L, and its threshold is 0.002 on both axes.
        this.offsetAnimatable = new HandleChannel<>(r1.d_2.a(0L), l2_2.h(), r1.d_2.a(threshold));
        // A new state starts with scale 1 and fade 0.
        this.scale = q2_2.a(1.0f);
        this.fade = q2_2.a(0.0f);
    }

    public final float getFade() {
        return this.fade.b();
    }

    @NotNull
    public final HandleChannel<r1.d_2, q.p_2> getOffsetAnimatable() {
        return this.offsetAnimatable;
    }

    public final float getScale() {
        return this.scale.b();
    }

    /**
     * Assumes the holder from q2_2.a is an e4_2; any other type throws ClassCastException.
     */
    public final void setFade(float value) {
        ((e4_2) this.fade).n(value);
    }

    public final void setScale(float value) {
        ((e4_2) this.scale).n(value);
    }

    @NotNull
    private final HandleChannel<r1.d_2, q.p_2> offsetAnimatable;
}
