package com.dorvolio.live.tools;

/**
 * Assertion tools class.
 *
 */
public final class Assertions {

    /**
     * Raise runtime exception if object is null.
     *
     * @param obj
     * @throws RuntimeException if object is null
     */
    public static void assertNotNull(Object obj) {
        // Unlike the assert keyword, these checks always run, whatever the JVM's -ea setting.
        if (obj == null)
            throw new RuntimeException("Assertion failed (object is null).");
    }

    /**
     * Raise runtime exception if expression is false.
     *
     * @param expression
     * @throws RuntimeException if expression is false
     */
    public static void assertTrue(boolean expression) {
        if (!expression)
            throw new RuntimeException("Assertion failed.");
    }

}
