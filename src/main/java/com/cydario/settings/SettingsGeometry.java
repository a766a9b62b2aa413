package com.cydario.settings;

public final class SettingsGeometry {
    public static final int END_INDEX = 0;
    public static final int START_INDEX = 0;

    /**
     * Euclidean distance, for example (0, 0) to (3, 4) gives 5. hypot avoids overflow when
     * squaring large values.
     */
    public static float distance(float f, float f9, float f10, float f11) {
        return (float) Math.hypot(f10 - f, f11 - f9);
    }

    /**
     * f10 = 0 gives f, 1 gives f9, 0.5 gives the midpoint. Values outside 0..1 extrapolate.
     */
    public static float lerp(float f, float f9, float f10) {
        return f10 * f9 + (1.0f - f10) * f;
    }

    // Largest distance from the point (f, f9) to a corner of the f10 x f11 rectangle.
    public static float maxCornerDistance(float f, float f9, float f10, float f11) {
        float distance = distance(f, f9, 0.0f, 0.0f);
        float distance2 = distance(f, f9, f10, 0.0f);
        float distance3 = distance(f, f9, f10, f11);
        float distance4 = distance(f, f9, 0.0f, f11);
        // Comparisons are strict, so on a tie a later corner is returned, with the same distance.
        if (distance > distance2 && distance > distance3 && distance > distance4) {
            return distance;
        }
        if (distance2 > distance3 && distance2 > distance4) {
            return distance2;
        }
        if (distance3 > distance4) {
            return distance3;
        }
        return distance4;
    }
}
