package com.cydario.api;

import androidx.compose.runtime.g2_2;

/**
 * Builds the host for a numbered test environment, used for TEST_4 to TEST_8.
 */
public final class TestHosts {
    public static final String testHost(int number) {
        return g2_2.a("learnplay-", number, ".example");
    }
}
