/*
 * Holds two zero-valued int constants, one for an initial index and one for an offset.
 */
package com.cydario.settings;

public final class SettingsLayoutConstants {
    public static final int INITIAL_INDEX = 0;
    public static final int INITIAL_OFFSET = 0;
}
