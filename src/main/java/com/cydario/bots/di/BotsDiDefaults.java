/*
 * Holds two int constants, defaultIndex and defaultCount, both set to zero.
 */
package com.cydario.bots.di;

public final class BotsDiDefaults {
    public static final int defaultIndex = 0;
    public static final int defaultCount = 0;
}
