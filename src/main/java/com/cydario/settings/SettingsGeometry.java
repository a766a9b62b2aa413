package com.cydario.settings;

public final class SettingsGeometry {
    public static final int END_INDEX = 0;
    public static final int START_INDEX = 0;

    /**
     * Euclidean distance, for example (0, 0) to (3, 4) gives 5. hypot avoids overflow when
     * squaring large values.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * fraction = 0 gives start, 1 gives end, 0.5 the midpoint. Values outside 0..1 extrapolate.
     */
    public static float lerp(float start, float end, float fraction) {
        return fraction * end + (1.0f - fraction) * start;
    }

    // Largest distance from the point (x, y) to a corner of the width x height rectangle.
    public static float maxCornerDistance(float x, float y, float width, float height) {
        float distance = distance(x, y, 0.0f, 0.0f);
        float distance2 = distance(x, y, width, 0.0f);
        float distance3 = distance(x, y, width, height);
        float distance4 = distance(x, y, 0.0f, height);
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
