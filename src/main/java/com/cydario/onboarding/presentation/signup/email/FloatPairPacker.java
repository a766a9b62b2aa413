/*
 * Packs the raw bits of two floats into one long, with the first float high and the second low.
 */
package com.cydario.onboarding.presentation.signup.email;

public final class FloatPairPacker {
    public static final int defaultFlag = 0;

    public static final long packFloats(float high, float low) {
        // The mask stops a negative low float's sign from filling the upper half; (1.0f, 2.0f)
        // gives 0x3F80000040000000.
        return (((long) Float.floatToRawIntBits(high)) << 32) | (((long) Float.floatToRawIntBits(low)) & 4294967295L);
    }
}
