package com.cydario.chessboard.compose.anim;

public final class AnimationThresholds {
    // Two floats packed into one long: x in the high 32 bits, y in the low 32 bits
    private static final long threshold = (long) Float.floatToRawIntBits(0.002f) << 32
            | Float.floatToRawIntBits(0.002f) & 0xffffffffL;

    /**
     * Computed once at class load; x and y share 0.002.
     */
    public static final long getThreshold() {
        return threshold;
    }
}
