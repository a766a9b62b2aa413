/*
 * Non-instantiable holder for the shared constant NO_VALUE, set to -1.
 */
package com.cydario.constants;

public final class CommonValues {

    private CommonValues() {
        // Prevent instantiation
    }

    public static final int NO_VALUE = -1;
}
