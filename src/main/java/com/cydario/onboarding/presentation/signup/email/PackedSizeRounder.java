/*
 * Reads a long as two packed floats, rounds each with Math.round and packs the two resulting ints
 * back.
 */
package com.cydario.onboarding.presentation.signup.email;

public final class PackedSizeRounder {
    public static final int roundingFlag = 0;

    public static final long roundPackedSize(long packed) {
        // For example, halves 1.5f and 2.4f come back as ints 2 and 2.
        return (((long) Math.round(Float.intBitsToFloat((int) (packed >> 32)))) << 32) | (((long) Math.round(Float.intBitsToFloat((int) (packed & 4294967295L)))) & 4294967295L);
    }
}
