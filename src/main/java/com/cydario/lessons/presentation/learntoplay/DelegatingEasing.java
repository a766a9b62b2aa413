package com.cydario.lessons.presentation.learntoplay;

public final class DelegatingEasing implements q.d0_2 {
    @Override
    public final float a(float fraction) {
        // The fraction is forwarded as given, with no clamping here.
        return StarOverlayKt.interpolate(fraction);
    }
}
