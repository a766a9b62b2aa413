/*
 * Holds initialIndex, a shared compile-time constant equal to zero.
 */
package com.cydario.lcc.newlcc.presentation.game;

public final class GameConstants {
    public static final int initialIndex = 0;
}
