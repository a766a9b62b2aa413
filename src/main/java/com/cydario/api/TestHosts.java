/*
 * Builds a test server host name by placing the number between a fixed prefix and suffix, with no
 * range check on the number.
 */
package com.cydario.api;

public final class TestHosts {
    public static final String testHost(int number) {
        return "learnplay-" + number + ".example";
    }
}
