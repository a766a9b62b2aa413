/*
 * Provides a zero constant and an exact equality test for two long values.
 */
package com.cydario.onboarding.presentation.authentication;

public final class ScalarUtils {
    public static final int stable = 0;

    public static final boolean areLongsEqual(long first, long second) {
        return first == second;
    }
}
