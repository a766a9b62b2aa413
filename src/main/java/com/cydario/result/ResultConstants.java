/*
 * Holds a single compile-time constant, DEFAULT_INDEX, set to 0.
 */
package com.cydario.result;

public final class ResultConstants {
    public static final int DEFAULT_INDEX = 0;
}
