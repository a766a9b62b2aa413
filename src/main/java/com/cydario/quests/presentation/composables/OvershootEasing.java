package com.cydario.quests.presentation.composables;

public final class OvershootEasing implements q.d0_2 {
    private final float overshootTension;

    public OvershootEasing(float overshootTension) {
        this.overshootTension = overshootTension;
    }

    // Ease-out curve that passes beyond 1 before settling, by an amount set by the tension.
    @Override
    public final float a(float fraction) {
        // At fraction 0 the result is 0 and at fraction 1 it is 1; with tension 2, fraction 0.75
        // gives about 1.078.
        float shifted = fraction - 1.0f;
        float tension = this.overshootTension;
        return ((1 + tension) * shifted + tension) * (shifted * shifted) + 1.0f;
    }
}
