package com.cydario.lessons.presentation.learntoplay;

public final class EaseOutQuadEasing implements q.d0_2 {
    @Override
    public final float a(float fraction) {
        float remaining = 1.0f - fraction;
        return 1.0f - remaining * remaining;
    }
}
