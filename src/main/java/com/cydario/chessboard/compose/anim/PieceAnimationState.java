/*
 * Holds one piece's animation values. An offset animatable starts at the zero offset, and Compose
 * snapshot floats hold the scale, starting at 1, and the fade, starting at 0. The getters and
 * setters read and write those snapshot states, so Compose can observe the changes.
 */
package com.cydario.chessboard.compose.anim;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.ui.geometry.Offset;

import org.jetbrains.annotations.NotNull;

public final class PieceAnimationState {
    @NotNull
    private final MutableFloatState fade;
    @NotNull
    private final MutableFloatState scale;

    public PieceAnimationState() {
        // The packed threshold is split below into its x (high 32 bits) and y (low 32 bits)
        // floats, and the resulting Offset is passed as the third HandleChannel argument.
        long threshold = AnimationThresholds.getThreshold();
        // The converter turns AnimationVector2D values into Offsets, and it builds both the
        // initial value and the threshold Offset.
        TwoWayConverter<Offset, AnimationVector2D> converter = VectorConvertersKt.getVectorConverter(Offset.Companion);
        // The offset starts from 0L, and its threshold is 0.002 on both axes (x in the high, y in
        // the low 32 bits).
        this.offsetAnimatable = new HandleChannel<>(converter.getConvertFromVector().invoke(new AnimationVector2D(0.0f, 0.0f)),
                converter, converter.getConvertFromVector().invoke(new AnimationVector2D(
                        Float.intBitsToFloat((int) (threshold >>> 32)), Float.intBitsToFloat((int) threshold))));
        this.scale = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);
        this.fade = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    }

    /**
     * Reads through the snapshot state, so a read made during composition is tracked by Compose.
     */
    public final float getFade() {
        return this.fade.getFloatValue();
    }

    @NotNull
    public final HandleChannel<Offset, AnimationVector2D> getOffsetAnimatable() {
        return this.offsetAnimatable;
    }

    public final float getScale() {
        return this.scale.getFloatValue();
    }

    /**
     * Writes through the snapshot state, so any composition that read the old fade is notified.
     */
    public final void setFade(float value) {
        this.fade.setFloatValue(value);
    }

    public final void setScale(float value) {
        this.scale.setFloatValue(value);
    }

    /**
     * Declared after the methods, but final and assigned exactly once in the constructor.
     */
    @NotNull
    private final HandleChannel<Offset, AnimationVector2D> offsetAnimatable;
}
