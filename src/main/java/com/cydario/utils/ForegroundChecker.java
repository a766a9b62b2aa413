/*
 * Single-method contract that reports whether something is currently in the foreground.
 */
package com.cydario.utils;

public interface ForegroundChecker {
    boolean isInForeground();
}
