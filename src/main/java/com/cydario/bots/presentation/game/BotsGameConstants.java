/*
 * Holds a single int constant, defaultValue, set to zero.
 */
package com.cydario.bots.presentation.game;

public final class BotsGameConstants {
    public static final int defaultValue = 0;
}
