/*
 * Holds one shared LoggerHolder, created when the class loads.
 */
package com.dorvolio.logging;

import org.jetbrains.annotations.NotNull;

public final class LoggerHolder {
    @NotNull
    public static final LoggerHolder instance = new LoggerHolder();
}
