/*
 * Returns wall-clock time in epoch milliseconds from System.currentTimeMillis.
 */
package com.cydario.puzzles.di;

public final class ClockProvider {
    public long now() {
        return System.currentTimeMillis();
    }
}
