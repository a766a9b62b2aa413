/*
 * Maps InputMode ordinals to switch case numbers: CANCEL to 1, NEAREST_SQUARE to 2, and any other
 * mode stays at 0.
 */
package com.cydario.chessboard.compose.anim;

import com.cydario.chessboard.compose.input.InputMode;

public final class InputModeSwitchMap {
    public static final int[] $SwitchMap$com$cydario$chessboard$compose$input$InputMode;

    static {
        int[] iArr = new int[InputMode.values().length];
        // Each store is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialization.
        try {
            iArr[InputMode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[InputMode.NEAREST_SQUARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cydario$chessboard$compose$input$InputMode = iArr;
    }
}
