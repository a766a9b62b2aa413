/*
 * Switch colors copied from Palette at class initialization. onColor through uncheckedColor call
 * the same Palette getters, in the same order, as TextColors.toneA through toneG, so editing those
 * Palette entries changes switches and text together. pressedColor uses colorCapI, which
 * TextColors does not read.
 */
package com.cydario.utils_ui.compose.theme;

public final class SwitchColors {
    /**
     * stateIndex is a compile-time constant inlined into callers, so changing it requires
     * recompiling them.
     */
    public static final int stateIndex = 0;
    /**
     * onColor, offColor and thumbColor come from the colorB tier (0.95f, 0.85f, 0.7f). trackColor,
     * borderColor and checkedColor come from the colorC tier (0.85f, 0.7f, 0.5f).
     */
    private static final long onColor = Palette.getColorCapM();
    private static final long offColor = Palette.getColorCapN();
    private static final long thumbColor = Palette.getColorCapO();
    private static final long trackColor = Palette.getColorCapV();
    private static final long borderColor = Palette.getColorCapW();
    private static final long checkedColor = Palette.getColorCapY();
    private static final long uncheckedColor = Palette.getColorI();
    private static final long pressedColor = Palette.getColorCapI();

    public static long getUncheckedColor() {
        return uncheckedColor;
    }

    public static long getOnColor() {
        return onColor;
    }

    public static long getTrackColor() {
        return trackColor;
    }

    public static long getOffColor() {
        return offColor;
    }

    public static long getBorderColor() {
        return borderColor;
    }

    public static long getThumbColor() {
        return thumbColor;
    }

    public static long getCheckedColor() {
        return checkedColor;
    }

    public static long getPressedColor() {
        return pressedColor;
    }
}
