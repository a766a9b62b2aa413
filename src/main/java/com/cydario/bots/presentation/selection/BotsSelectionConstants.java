/*
 * Holds one shared integer constant, ZERO, set to 0.
 */
package com.cydario.bots.presentation.selection;

public final class BotsSelectionConstants {
    public static final int ZERO = 0;
}
