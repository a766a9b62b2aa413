/*
 * Holds one shared int constant whose value is zero.
 */
package com.cydario.lessons.presentation.test;

public final class LessonsTestConstants {
    public static final int DEFAULT_VALUE = 0;
}
