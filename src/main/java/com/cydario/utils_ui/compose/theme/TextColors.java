/*
 * Thirteen text tones copied from Palette at class initialization and returned unchanged. toneA to
 * toneC come from the colorB tier, toneD to toneF from the colorC tier, and the rest from
 * literal-based entries.
 */
package com.cydario.utils_ui.compose.theme;

public final class TextColors {
    private static final long toneA = Palette.getColorCapM();
    private static final long toneB = Palette.getColorCapN();
    private static final long toneC = Palette.getColorCapO();
    private static final long toneD = Palette.getColorCapV();
    private static final long toneE = Palette.getColorCapW();
    private static final long toneF = Palette.getColorCapY();
    private static final long toneG = Palette.getColorI();
    /**
     * toneH shares colorZ with CardColors.shadowColor, toneJ shares colorCapU with
     * CardColors.rippleColor, and toneK shares colorX with ColorScheme.schemeA.
     */
    private static final long toneH = Palette.getColorZ();
    private static final long toneI = Palette.getColorCapH();
    private static final long toneJ = Palette.getColorCapU();
    private static final long toneK = Palette.getColorX();
    /**
     * toneL repeats toneA's source, colorCapM, and toneM repeats toneG's source, colorI, so each
     * pair stays equal unless one field is repointed.
     */
    private static final long toneL = Palette.getColorCapM();
    private static final long toneM = Palette.getColorI();

    public static long getToneJ() {
        return toneJ;
    }

    public static long getToneM() {
        return toneM;
    }

    public static long getToneA() {
        return toneA;
    }

    public static long getToneD() {
        return toneD;
    }

    public static long getToneK() {
        return toneK;
    }

    public static long getToneH() {
        return toneH;
    }

    public static long getToneI() {
        return toneI;
    }

    public static long getToneB() {
        return toneB;
    }

    public static long getToneE() {
        return toneE;
    }

    public static long getToneC() {
        return toneC;
    }

    public static long getToneF() {
        return toneF;
    }

    public static long getToneL() {
        return toneL;
    }

    public static long getToneG() {
        return toneG;
    }

}
