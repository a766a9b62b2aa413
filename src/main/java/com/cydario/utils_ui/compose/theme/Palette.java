/*
 * Builds the table of color values that the other color classes in this package read in their own
 * static initializers. Base entries come from e1_2.c given a long literal; colorA instead comes
 * from e1_2.b given 0. Two graded tiers are derived by passing colorB or colorC, with a descending
 * float factor, to c1_2.j. Palette initializes the first time a consumer's static initializer
 * calls one of its getters, so all values exist before any consumer field is set. Palette reads no
 * other class of this package, and its getters only return stored fields without recomputing
 * anything.
 */
package com.cydario.utils_ui.compose.theme;

import s1.c1_2;
import s1.e1_2;

public final class Palette {
    /**
     * colorA is built with e1_2.b, unlike the literal entries. ColorScheme.schemeZ reads it
     * through getColorA.
     */
    private static final long colorA = e1_2.b(0);
    /**
     * colorB has an initializer, so it is set before the static block runs; colorCapM through
     * colorCapT depend on that order. Besides those eight derived entries, eight ColorScheme slots
     * and SnackbarColors.containerColor read colorB directly, so changing its literal shifts many
     * roles at once.
     */
    private static final long colorB = e1_2.c(4294967295L);
    /**
     * colorC is also set before the static block, which derives ten entries from it, colorCapV
     * through colorE0. ColorScheme.schemeP and SnackbarColors.labelColor read it directly.
     */
    private static final long colorC = e1_2.c(4279243024L);
    private static final long colorD = e1_2.c(4293197527L);
    /**
     * colorE through colorK0 are blank finals. Java requires the static block to assign each one
     * exactly once, so dropping or duplicating an assignment below is a compile error rather than
     * a silent default.
     */
    private static final long colorE;
    private static final long colorF;
    private static final long colorG;
    private static final long colorH;
    private static final long colorI;
    private static final long colorJ;
    private static final long colorK;
    private static final long colorL;
    private static final long colorM;
    private static final long colorN;
    private static final long colorO;
    private static final long colorP;
    private static final long colorQ;
    private static final long colorR;
    private static final long colorS;
    private static final long colorT;
    private static final long colorU;
    private static final long colorV;
    private static final long colorW;
    private static final long colorX;
    private static final long colorY;
    private static final long colorZ;
    private static final long colorCapA;
    private static final long colorCapB;
    private static final long colorCapC;
    private static final long colorCapD;
    private static final long colorCapE;
    private static final long colorCapF;
    private static final long colorCapG;
    private static final long colorCapH;
    private static final long colorCapI;
    private static final long colorCapJ;
    private static final long colorCapK;
    private static final long colorCapL;
    private static final long colorCapM;
    private static final long colorCapN;
    private static final long colorCapO;
    private static final long colorCapP;
    private static final long colorCapQ;
    /**
     * This field is exposed through getColorCapR, not a getter named after the field, so search
     * for that name when tracing its readers.
     */
    private static final long colorR0;
    private static final long colorCapS;
    private static final long colorCapT;
    private static final long colorCapU;
    private static final long colorCapV;
    private static final long colorCapW;
    private static final long colorCapX;
    private static final long colorCapY;
    private static final long colorCapZ;
    private static final long colorA0;
    private static final long colorB0;
    private static final long colorC0;
    private static final long colorD0;
    private static final long colorE0;
    private static final long colorF0;
    private static final long colorG0;
    private static final long colorH0;
    private static final long colorI0;
    private static final long colorJ0;
    private static final long colorK0;

    static {
        e1_2.c(4290968229L);
        // The literal-based assignments reference no other field, so their order inside the block
        // does not matter.
        colorE = e1_2.c(4289590920L);
        colorF = e1_2.c(4288408434L);
        colorG = e1_2.c(4287223905L);
        colorH = e1_2.c(4286236243L);
        // colorI has many readers: ChipColors, three ColorScheme slots, SliderColors.sliderC,
        // SwitchColors.uncheckedColor, two TextColors tones and TooltipColors.textColor. Check all
        // of them before changing this literal.
        colorI = e1_2.c(4285971538L);
        colorJ = e1_2.c(4284653635L);
        colorK = e1_2.c(4283994172L);
        e1_2.c(4282807088L);
        colorL = e1_2.c(4281883686L);
        e1_2.c(4280960028L);
        colorM = e1_2.c(4279970578L);
        colorN = e1_2.c(4294964945L);
        colorO = e1_2.c(4294963117L);
        e1_2.c(4294961290L);
        colorP = e1_2.c(4294959462L);
        colorQ = e1_2.c(4294957634L);
        colorR = e1_2.c(4294956063L);
        colorS = e1_2.c(4294494208L);
        e1_2.c(4292916480L);
        e1_2.c(4291272704L);
        e1_2.c(4288906240L);
        e1_2.c(4286210560L);
        e1_2.c(4283186688L);
        e1_2.c(4294961858L);
        e1_2.c(4294958494L);
        e1_2.c(4294955130L);
        e1_2.c(4294951766L);
        colorT = e1_2.c(4294948147L);
        colorU = e1_2.c(4293961509L);
        e1_2.c(4292319008L);
        e1_2.c(4291464478L);
        e1_2.c(4289886226L);
        e1_2.c(4287849231L);
        e1_2.c(4285812236L);
        e1_2.c(4284301065L);
        e1_2.c(4294962395L);
        e1_2.c(4294960332L);
        e1_2.c(4294956722L);
        e1_2.c(4294951823L);
        // colorV backs ButtonColors.contentColor and CardColors.textColor. colorW backs
        // ButtonColors.accentColor and faintAccent, as well as ColorScheme.schemeS.
        colorV = e1_2.c(4294945101L);
        colorW = e1_2.c(4294941767L);
        colorX = e1_2.c(4294215982L);
        e1_2.c(4294080013L);
        e1_2.c(4292504075L);
        e1_2.c(4290271753L);
        e1_2.c(4288235008L);
        e1_2.c(4285805824L);
        e1_2.c(4294698469L);
        e1_2.c(4294431956L);
        e1_2.c(4294164158L);
        e1_2.c(4293694098L);
        colorY = e1_2.c(4293159016L);
        colorZ = e1_2.c(4292823112L);
        e1_2.c(4292030769L);
        colorCapA = e1_2.c(4290650658L);
        e1_2.c(4289009688L);
        e1_2.c(4286976787L);
        e1_2.c(4284944143L);
        e1_2.c(4282911242L);
        e1_2.c(4292472828L);
        e1_2.c(4289715960L);
        e1_2.c(4287615221L);
        colorCapB = e1_2.c(4285448946L);
        e1_2.c(4283348207L);
        e1_2.c(4281313260L);
        e1_2.c(4279604960L);
        e1_2.c(4279402687L);
        e1_2.c(4279200415L);
        e1_2.c(4278998142L);
        e1_2.c(4278795869L);
        e1_2.c(4278593853L);
        colorCapC = e1_2.c(4294507002L);
        colorCapD = e1_2.c(4294309365L);
        colorCapE = e1_2.c(4293783277L);
        colorCapF = e1_2.c(4292993504L);
        e1_2.c(4291809485L);
        colorCapG = e1_2.c(4290625211L);
        colorCapH = e1_2.c(4289441448L);
        e1_2.c(4288257174L);
        colorCapI = e1_2.c(4287073156L);
        e1_2.c(4285823346L);
        colorCapJ = e1_2.c(4284704353L);
        colorCapK = e1_2.c(4283520079L);
        colorCapL = e1_2.c(4281874998L);
        e1_2.c(4280625189L);
        // colorCapM through colorCapT pass colorB to c1_2.j, with factors stepping down from 0.95f
        // to 0.1f. For example, colorCapQ uses 0.5f and colorCapT uses 0.1f. Adding a step means
        // adding a blank final field, assigning it here after colorB is set, and adding a getter.
        colorCapM = c1_2.j(colorB, 0.95f);
        colorCapN = c1_2.j(colorB, 0.85f);
        colorCapO = c1_2.j(colorB, 0.7f);
        colorCapP = c1_2.j(colorB, 0.6f);
        colorCapQ = c1_2.j(colorB, 0.5f);
        colorR0 = c1_2.j(colorB, 0.4f);
        colorCapS = c1_2.j(colorB, 0.3f);
        c1_2.j(colorB, 0.2f);
        colorCapT = c1_2.j(colorB, 0.1f);
        c1_2.j(colorB, 0.05f);
        // colorCapU is literal-based and sits between the two tiers without depending on either.
        // CardColors.rippleColor and TextColors.toneJ read it.
        colorCapU = e1_2.c(4289231703L);
        c1_2.j(colorC, 0.95f);
        // colorCapV through colorE0 pass colorC to c1_2.j, with factors from 0.85f down to 0.05f.
        // For example, colorC0 uses 0.15f and colorD0 uses 0.1f. ButtonColors reads colorC0,
        // colorD0 and colorE0, and colorE0 alone backs four of its fields.
        colorCapV = c1_2.j(colorC, 0.85f);
        colorCapW = c1_2.j(colorC, 0.7f);
        colorCapX = c1_2.j(colorC, 0.6f);
        colorCapY = c1_2.j(colorC, 0.5f);
        colorCapZ = c1_2.j(colorC, 0.4f);
        colorA0 = c1_2.j(colorC, 0.3f);
        colorB0 = c1_2.j(colorC, 0.2f);
        colorC0 = c1_2.j(colorC, 0.15f);
        colorD0 = c1_2.j(colorC, 0.1f);
        colorE0 = c1_2.j(colorC, 0.05f);
        // colorF0 to colorK0 are literal-based again. CardColors reads colorF0, colorH0 and
        // colorI0, and DefaultColors.overlay reads colorJ0.
        colorF0 = e1_2.c(4281057198L);
        colorG0 = e1_2.c(4289715960L);
        colorH0 = e1_2.c(4279402687L);
        colorI0 = e1_2.c(4290168850L);
        e1_2.c(4287272960L);
        colorJ0 = e1_2.c(4287283022L);
        colorK0 = e1_2.c(4286211828L);
    }

    public static long getColorCapC() {
        return colorCapC;
    }

    public static long getColorCapH() {
        return colorCapH;
    }

    public static long getColorCapD() {
        return colorCapD;
    }

    public static long getColorCapE() {
        return colorCapE;
    }

    public static long getColorCapF() {
        return colorCapF;
    }

    public static long getColorCapI() {
        return colorCapI;
    }

    public static long getColorCapJ() {
        return colorCapJ;
    }

    public static long getColorCapK() {
        return colorCapK;
    }

    public static long getColorCapL() {
        return colorCapL;
    }

    public static long getColorCapB() {
        return colorCapB;
    }

    public static long getColorI0() {
        return colorI0;
    }

    public static long getColorV() {
        return colorV;
    }

    public static long getColorW() {
        return colorW;
    }

    public static long getColorX() {
        return colorX;
    }

    public static long getColorK0() {
        return colorK0;
    }

    public static long getColorY() {
        return colorY;
    }

    public static long getColorZ() {
        return colorZ;
    }

    public static long getColorCapA() {
        return colorCapA;
    }

    public static long getColorG0() {
        return colorG0;
    }

    public static long getColorH0() {
        return colorH0;
    }

    public static long getColorA() {
        return colorA;
    }

    public static long getColorB() {
        return colorB;
    }

    public static long getColorCapT() {
        return colorCapT;
    }

    public static long getColorCapS() {
        return colorCapS;
    }

    /**
     * Returns colorR0; no field here is named colorCapR.
     */
    public static long getColorCapR() {
        return colorR0;
    }

    public static long getColorCapQ() {
        return colorCapQ;
    }

    public static long getColorF0() {
        return colorF0;
    }

    public static long getColorCapP() {
        return colorCapP;
    }

    public static long getColorC() {
        return colorC;
    }

    public static long getColorCapO() {
        return colorCapO;
    }

    public static long getColorD0() {
        return colorD0;
    }

    public static long getColorCapN() {
        return colorCapN;
    }

    public static long getColorC0() {
        return colorC0;
    }

    public static long getColorCapM() {
        return colorCapM;
    }

    public static long getColorB0() {
        return colorB0;
    }

    public static long getColorP() {
        return colorP;
    }

    public static long getColorA0() {
        return colorA0;
    }

    public static long getColorQ() {
        return colorQ;
    }

    public static long getColorCapZ() {
        return colorCapZ;
    }

    public static long getColorN() {
        return colorN;
    }

    public static long getColorE0() {
        return colorE0;
    }

    public static long getColorR() {
        return colorR;
    }

    public static long getColorCapY() {
        return colorCapY;
    }

    public static long getColorO() {
        return colorO;
    }

    public static long getColorCapX() {
        return colorCapX;
    }

    public static long getColorS() {
        return colorS;
    }

    public static long getColorCapW() {
        return colorCapW;
    }

    public static long getColorJ0() {
        return colorJ0;
    }

    public static long getColorCapV() {
        return colorCapV;
    }

    public static long getColorCapU() {
        return colorCapU;
    }

    public static long getColorT() {
        return colorT;
    }

    public static long getColorU() {
        return colorU;
    }

    public static long getColorF() {
        return colorF;
    }

    public static long getColorG() {
        return colorG;
    }

    public static long getColorH() {
        return colorH;
    }

    public static long getColorD() {
        return colorD;
    }

    public static long getColorI() {
        return colorI;
    }

    public static long getColorJ() {
        return colorJ;
    }

    public static long getColorE() {
        return colorE;
    }

    public static long getColorK() {
        return colorK;
    }

    public static long getColorL() {
        return colorL;
    }

    public static long getColorM() {
        return colorM;
    }

    public static long getColorCapG() {
        return colorCapG;
    }
}
