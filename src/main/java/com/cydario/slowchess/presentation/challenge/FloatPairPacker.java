/*
 * Packs two floats' raw bits into one long, high first; the mask keeps a negative low value from
 * sign-extending over the high half.
 */
package com.cydario.slowchess.presentation.challenge;

public final class FloatPairPacker {
	public static final int DEFAULT_VALUE=0;

	public static final long packFloats(
			float high,
			float low) {
		return (long) Float.floatToRawIntBits(high) << 32
				| (Float.floatToRawIntBits(low) & 0xffffffffL);
	}
}
