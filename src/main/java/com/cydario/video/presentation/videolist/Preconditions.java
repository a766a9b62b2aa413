/*
 * Throws IllegalStateException when a condition is false, with a message built by String.format
 * from the arguments.
 */
package com.cydario.video.presentation.videolist;

public final class Preconditions {
    public static void checkState(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }
}
