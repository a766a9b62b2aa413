/*
 * Static checks that throw an unchecked RuntimeException when a condition fails, using either a
 * fixed default text or the caller's message.
 */
package com.dorvolio.live.tools;

/**
 * Assertion utility class.
 */
public final class Assert {
    /**
     * Private so the class is only used through its static methods.
     */
    private Assert() { }


    public static void assertFalse(final boolean value) {
        if (value) {
            throw new RuntimeException("Assertion failed.");
        }
    }

    public static void assertFalse(final boolean value, final String message) {
        if (value) {
            throw new RuntimeException(message);
        }
    }

    public static void assertNotNull(final Object object) {
        if (object == null) {
            throw new RuntimeException("Assertion failed (object is null).");
        }
    }

    public static void assertNotNull(final Object object, final String message) {
        if (object == null) {
            throw new RuntimeException(message);
        }
    }

    public static void assertNull(final Object object) {
        if (object != null) {
            // The object's string form is built into the message only when the check fails.
            throw new RuntimeException("Assertion failed (" + object + " is not null).");
        }
    }

    public static void assertNull(final Object object, final String message) {
        if (object != null) {
            throw new RuntimeException(message);
        }
    }

    public static void assertTrue(final boolean value) {
        if (!value) {
            throw new RuntimeException("Assertion failed.");
        }
    }

    public static void assertTrue(final boolean value, final String message) {
        if (!value) {
            throw new RuntimeException(message);
        }
    }

    /**
     * Always throws, so callers use it in branches that must not be reached, as decodeMove does
     * for an unexpected promotion rank.
     */
    public static void fail() {
        throw new RuntimeException("Assertion failed.");
    }

    public static void fail(final String message) {
        throw new RuntimeException(message);
    }
}
