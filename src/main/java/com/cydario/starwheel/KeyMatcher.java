package com.cydario.starwheel;

import android.view.KeyEvent;

import keyinput.KeyCodes;

public final class KeyMatcher {
    public static final int ZERO = 0;

    // The native key code sits in the upper 32 bits of the key value.
    public static final boolean isKeyMatch(int i, KeyEvent keyEvent) {
        // The int argument is compared with the native code only, not the full key value.
        return (int) (KeyCodes.toKey(keyEvent.getKeyCode()) >> 32) == i;
    }
}
