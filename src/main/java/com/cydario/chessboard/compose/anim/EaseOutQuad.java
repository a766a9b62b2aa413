package com.cydario.chessboard.compose.anim;

public final class EaseOutQuad implements q.d0_2 {
    @Override
    public final float a(float fraction) {
        // 0 maps to 0 and 1 to 1; 0.5 maps to 0.75.
        return 1.0f - ((1.0f - fraction) * (1.0f - fraction));
    }
}
