package com.cydario.lessons;

/**
 * Exposes one public static int array, styleable, holding a single resource value.
 */
public final class LessonsStyleables {

    public static int[] styleable = {2130969320};
}
