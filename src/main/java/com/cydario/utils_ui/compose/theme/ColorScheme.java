/*
 * Maps thirty role slots onto Palette entries, each copied once when ColorScheme is initialized
 * and returned unchanged by its getter. The slot letters do not follow the Palette letters:
 * schemeA holds colorX and schemeZ holds colorA. Many slots share one Palette value, so editing a
 * Palette entry moves every slot that points at it, while repointing a field here moves only that
 * slot.
 */
package com.cydario.utils_ui.compose.theme;

public final class ColorScheme {
    /**
     * schemeCapA, schemeCapC and schemeA all hold colorX, which TextColors.toneK also uses.
     */
    private static final long schemeCapA = Palette.getColorX();
    /**
     * schemeCapB, schemeCapD, schemeI, schemeM, schemeO, schemeU, schemeW and schemeY all read
     * colorB directly. To give one of them its own look, point just that field at a different
     * Palette getter.
     */
    private static final long schemeCapB = Palette.getColorB();
    private static final long schemeCapC = Palette.getColorX();
    private static final long schemeCapD = Palette.getColorB();
    private static final long schemeA = Palette.getColorX();
    private static final long schemeB = Palette.getColorCapK();
    /**
     * schemeC is colorCapZ, the entry Palette builds from colorC with factor 0.4f.
     */
    private static final long schemeC = Palette.getColorCapZ();
    /**
     * schemeD, schemeJ, schemeR and schemeV hold colorB0, which Palette derives from colorC with
     * factor 0.2f, not from colorB.
     */
    private static final long schemeD = Palette.getColorB0();
    /**
     * schemeE and schemeQ both hold colorCapP, derived from colorB with factor 0.6f.
     */
    private static final long schemeE = Palette.getColorCapP();
    private static final long schemeF = Palette.getColorU();
    /**
     * schemeG, schemeN and schemeX hold colorI, the same entry as TextColors.toneG and
     * SwitchColors.uncheckedColor.
     */
    private static final long schemeG = Palette.getColorI();
    private static final long schemeH = Palette.getColorJ();
    private static final long schemeI = Palette.getColorB();
    private static final long schemeJ = Palette.getColorB0();
    /**
     * schemeK and schemeL both hold colorK, so they are always equal.
     */
    private static final long schemeK = Palette.getColorK();
    private static final long schemeL = Palette.getColorK();
    private static final long schemeM = Palette.getColorB();
    private static final long schemeN = Palette.getColorI();
    private static final long schemeO = Palette.getColorB();
    private static final long schemeP = Palette.getColorC();
    private static final long schemeQ = Palette.getColorCapP();
    private static final long schemeR = Palette.getColorB0();
    private static final long schemeS = Palette.getColorW();
    private static final long schemeT = Palette.getColorCapA();
    private static final long schemeU = Palette.getColorB();
    private static final long schemeV = Palette.getColorB0();
    private static final long schemeW = Palette.getColorB();
    private static final long schemeX = Palette.getColorI();
    private static final long schemeY = Palette.getColorB();
    /**
     * schemeZ reads colorA, which Palette builds with e1_2.b instead of e1_2.c.
     */
    private static final long schemeZ = Palette.getColorA();

    public static long getSchemeW() {
        return schemeW;
    }

    public static long getSchemeO() {
        return schemeO;
    }

    public static long getSchemeP() {
        return schemeP;
    }

    public static long getSchemeR() {
        return schemeR;
    }

    public static long getSchemeG() {
        return schemeG;
    }

    public static long getSchemeJ() {
        return schemeJ;
    }

    public static long getSchemeH() {
        return schemeH;
    }

    public static long getSchemeI() {
        return schemeI;
    }

    public static long getSchemeK() {
        return schemeK;
    }

    public static long getSchemeY() {
        return schemeY;
    }

    public static long getSchemeC() {
        return schemeC;
    }

    public static long getSchemeF() {
        return schemeF;
    }

    public static long getSchemeB() {
        return schemeB;
    }

    public static long getSchemeA() {
        return schemeA;
    }

    public static long getSchemeD() {
        return schemeD;
    }

    public static long getSchemeE() {
        return schemeE;
    }

    public static long getSchemeL() {
        return schemeL;
    }

    public static long getSchemeN() {
        return schemeN;
    }

    public static long getSchemeM() {
        return schemeM;
    }

    public static long getSchemeCapC() {
        return schemeCapC;
    }

    public static long getSchemeCapB() {
        return schemeCapB;
    }

    public static long getSchemeCapA() {
        return schemeCapA;
    }

    public static long getSchemeCapD() {
        return schemeCapD;
    }

    public static long getSchemeZ() {
        return schemeZ;
    }

    public static long getSchemeQ() {
        return schemeQ;
    }

    public static long getSchemeS() {
        return schemeS;
    }

    public static long getSchemeX() {
        return schemeX;
    }

    public static long getSchemeT() {
        return schemeT;
    }

    public static long getSchemeV() {
        return schemeV;
    }

    public static long getSchemeU() {
        return schemeU;
    }
}
