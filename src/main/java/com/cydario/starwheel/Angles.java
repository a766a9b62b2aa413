/*
 * Converts the offset between two packed points into an angle in degrees, and sorts such an angle
 * into one of four numbered quadrants.
 */
package com.cydario.starwheel;

public final class Angles {
    // Each position packs x into the upper and y into the lower 32 bits as float bits.
    public static final float angleBetween(long point, long origin) {
        // atan2 takes the y difference first and the x difference second, and the radians are
        // turned into degrees; point (1,1) from origin (0,0) gives atan2(1,1), which is 45
        // degrees.
        return (float) Math.toDegrees((float) Math.atan2(Float.intBitsToFloat((int) (point & 0xffffffffL))
                - Float.intBitsToFloat((int) (origin & 0xffffffffL)),
                Float.intBitsToFloat((int) (point >> 32)) - Float.intBitsToFloat((int) (origin >> 32))));
    }

    /**
     * Quadrants: (-90,0] maps to 1, (-180,-90] to 2, (90,180] to 3, and (0,90] to 4, so 45 gives
     * 4.
     */
    public static final int quadrant(float degrees) {
        if (-90.0f < degrees && degrees <= 0.0f) {
            return 1;
        }
        if (-180.0f < degrees && degrees <= -90.0f) {
            return 2;
        }
        if (90.0f < degrees && degrees <= 180.0f) {
            return 3;
        }
        if (0.0f < degrees && degrees <= 90.0f) {
            return 4;
        }
        // Exactly -180, anything beyond ±180, and NaN all reach this throw.
        throw new IllegalArgumentException("The angle is out of bounds: " + degrees);
    }
}
