/*
 * Holds one shared int constant, DEFAULT_INDEX, fixed at zero.
 */
package com.cydario.settings;

public final class SettingsConstants {
    public static final int DEFAULT_INDEX = 0;
}
