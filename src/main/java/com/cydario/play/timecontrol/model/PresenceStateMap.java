/*
 * Builds at class load a lookup from PresenceStatus ordinals to case numbers 1 to 3, so code can
 * switch on a status.
 */
package com.cydario.play.timecontrol.model;

import com.cydario.utils.chess.PresenceStatus;

// Maps PresenceState ordinals to switch case labels.
public final class PresenceStateMap {
    public static final int[] $SwitchMap$com$cydario$utils$chess$PresenceStatus;

    static {
        // The array is sized to the enum, so every ordinal is in range, and any slot left unset
        // reads 0.
        int[] ordinals = new int[PresenceStatus.values().length];
        // Each entry has its own try block, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            ordinals[PresenceStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PresenceStatus.BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PresenceStatus.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$cydario$utils$chess$PresenceStatus = ordinals;
    }
}
