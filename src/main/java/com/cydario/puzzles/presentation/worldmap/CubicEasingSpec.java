/*
 * Eases a float from an initial to a target value along a cubic curve whose starting slope follows
 * the initial velocity and whose ending slope is zero. Value c, velocity d and duration e all go
 * through computeKeyframe, which turns elapsed nanoseconds into progress 0..1, the distance and a
 * duration-scaled velocity. Velocity counts only when it points toward the target; otherwise the
 * curve starts flat and lasts 300 ms. INSTANCE holds no fields, so one copy can be shared.
 */
package com.cydario.puzzles.presentation.worldmap;

import org.jetbrains.annotations.NotNull;

final class CubicEasingSpec implements q.j0_2 {

    @NotNull
    public static final CubicEasingSpec INSTANCE = new CubicEasingSpec();

    public CubicEasingSpec() {
    }

    /**
     * Progress is clamped, so times past the duration give t = 1 and the target value. The
     * velocity becomes distance per whole animation and is capped at three times the distance.
     */
    private final sh.v_2<Float, Float, Float> computeKeyframe(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        float durationNanos = e(initialValue, targetValue, initialVelocity);
        float progress = kotlin.ranges.d_2.d(playTimeNanos / durationNanos, 0.0f, 1.0f);
        float delta = targetValue - initialValue;
        // Example: from 0 to 100 at 1000 units/s gives 300 ms, so 1000 × 0.3 = 300, clamped to
        // 300. A velocity pointing away from the target gives 0.
        float scaledVelocity = initialVelocity * delta > 0.0f ? kotlin.ranges.d_2.d((initialVelocity * durationNanos) / 1.0E9f, Math.abs(delta) * -3, Math.abs(delta) * 3) : 0.0f;
        return new sh.v_2<>(Float.valueOf(progress), Float.valueOf(delta), Float.valueOf(scaledVelocity));
    }

    @Override
    public final q.m2_2 a(q.h2_2 converter) {
        return new q.t2_2<>(this);
    }

    // Cubic Hermite curve from the initial to the target value that starts with the initial velocity.
    @Override
    public final float c(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        sh.v_2<Float, Float, Float> keyframe = computeKeyframe(playTimeNanos, initialValue, targetValue, initialVelocity);
        float progress = keyframe.a().floatValue();
        float delta = keyframe.b().floatValue();
        float scaledVelocity = keyframe.c().floatValue();
        float twoProgressSquared = 2 * progress * progress;
        return (3 * progress * progress - twoProgressSquared * progress) * delta
                + ((progress * progress * progress - twoProgressSquared + progress) * scaledVelocity + initialValue);
    }

    /**
     * Derivative of c's polynomial divided by the duration in seconds, giving units per second: at
     * t = 0 it returns the initial velocity (when unclamped) and at t = 1 it returns 0.
     */
    @Override
    public final float d(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        sh.v_2<Float, Float, Float> keyframe = computeKeyframe(playTimeNanos, initialValue, targetValue, initialVelocity);
        float progress = keyframe.a().floatValue();
        float delta = keyframe.b().floatValue();
        float scaledVelocity = keyframe.c().floatValue();
        float durationSeconds = e(initialValue, targetValue, initialVelocity) / 1.0E9f;
        float sixProgress = 6 * progress;
        return ((sixProgress - progress * sixProgress) * delta + (3 * progress * progress - 4 * progress + 1) * scaledVelocity)
                / durationSeconds;
    }

    // Duration in nanoseconds: distance over velocity, clamped to 300..700 ms, else 300 ms.
    @Override
    public final long e(float initialValue, float targetValue, float initialVelocity) {
        // Example: delta 100 at 200 units/s gives 100 × 3 / 200 × 1000 = 1500 ms, clamped to 700,
        // then 700 000 000 ns. The cast to long happens before the multiplication by 1 000 000.
        float delta = targetValue - initialValue;
        return (long) (initialVelocity * delta > 0.0f
                ? kotlin.ranges.d_2.d(Math.abs(delta) * 3.0f / Math.abs(initialVelocity) * 1000.0f, 300.0f, 700.0f) : 300.0f) * 1000000L;
    }
}
