/*
 * Implements LiveLogger with two dl overloads whose bodies are empty, so every message or
 * throwable passed to them is dropped.
 */
package com.cydario.utilities.logging;

import androidx.annotation.NonNull;

import com.cydario.logging.LiveLogger;

import org.slf4j.Logger;

public class LiveChessLogger implements LiveLogger {

    private static final boolean ENABLED = false;
    private static final String TAG_MESSAGE_SEPARATOR = ": ";
    private static Logger LOG;

    @Override
    public void dl(@NonNull String tag, @NonNull String message) {
    }

    @Override
    public void dl(@NonNull String tag, @NonNull Throwable throwable) {
    }
}
