/*
 * Holds one public int constant, defaultValue, set to 0.
 */
package com.cydario.passandplay;

public final class PassAndPlayDefaults {
    public static final int defaultValue = 0;
}
