/*
 * Holds the base colour table that the other theme objects copy from. It has literal ARGB entries,
 * two alpha ramps made from colorB and colorC with copy(alpha), and role names that each read one
 * entry. The properties initialise in declaration order the first time anything touches Palette,
 * so each ramp entry sits below its source colour and every role sits below the entry it reads.
 * Objects such as ButtonColors, CardColors and ColorScheme copy entries into their own fields when
 * they load, so their values stay fixed from then on.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Base color table. Other theme classes copy these values in their own static initializers, so
 * whichever of them loads first forces this class to load before it.
 */
object Palette {
    /**
     * The only entry built with Color(Int). Every other literal entry goes through Color(Long).
     */
    @JvmStatic @get:JvmName("getColorA") val colorA: Color = Color(0)
    /**
     * colorB and colorC must be assigned in field initializers ahead of the static block. The
     * derived ramps below read them there, and Java runs static initializers in textual order.
     */
    @JvmStatic @get:JvmName("getColorB") val colorB: Color = Color(0xFFFFFFFF)
    /**
     * base reads this directly, and colorCapV through colorE0 are it at lower alpha, so changing
     * it moves eleven properties at once.
     */
    @JvmStatic @get:JvmName("getColorC") val colorC: Color = Color(0xFF101110)
    @JvmStatic @get:JvmName("getColorD") val colorD: Color = Color(0xFFE4FED7)
    /**
     * Blank finals, each assigned exactly once in the static block below. A missed assignment or a
     * second one fails to compile, and so does reading one before it is assigned.
     */
    @JvmStatic @get:JvmName("getColorE") val colorE: Color = Color(0xFFADF688)
    /**
     * Like most entries here, a Color(Long) literal whose top byte is alpha and whose lower three
     * bytes are red, green and blue.
     */
    @JvmStatic @get:JvmName("getColorF") val colorF: Color = Color(0xFF9BEB72)
    @JvmStatic @get:JvmName("getColorG") val colorG: Color = Color(0xFF89D861)
    @JvmStatic @get:JvmName("getColorH") val colorH: Color = Color(0xFF7AC653)
    @JvmStatic @get:JvmName("getColorI") val colorI: Color = Color(0xFF76BC52)
    @JvmStatic @get:JvmName("getColorJ") val colorJ: Color = Color(0xFF62A043)
    @JvmStatic @get:JvmName("getColorK") val colorK: Color = Color(0xFF58903C)
    @JvmStatic @get:JvmName("getColorL") val colorL: Color = Color(0xFF385C26)
    @JvmStatic @get:JvmName("getColorM") val colorM: Color = Color(0xFF1B2B12)
    @JvmStatic @get:JvmName("getColorN") val colorN: Color = Color(0xFFFFF6D1)
    @JvmStatic @get:JvmName("getColorO") val colorO: Color = Color(0xFFFFEFAD)
    @JvmStatic @get:JvmName("getColorP") val colorP: Color = Color(0xFFFFE166)
    @JvmStatic @get:JvmName("getColorQ") val colorQ: Color = Color(0xFFFFDA42)
    @JvmStatic @get:JvmName("getColorR") val colorR: Color = Color(0xFFFFD41F)
    @JvmStatic @get:JvmName("getColorS") val colorS: Color = Color(0xFFF8C800)
    @JvmStatic @get:JvmName("getColorT") val colorT: Color = Color(0xFFFFB533)
    @JvmStatic @get:JvmName("getColorU") val colorU: Color = Color(0xFFF0A725)
    @JvmStatic @get:JvmName("getColorV") val colorV: Color = Color(0xFFFFA94D)
    @JvmStatic @get:JvmName("getColorW") val colorW: Color = Color(0xFFFF9C47)
    @JvmStatic @get:JvmName("getColorX") val colorX: Color = Color(0xFFF4892E)
    @JvmStatic @get:JvmName("getColorY") val colorY: Color = Color(0xFFE46868)
    @JvmStatic @get:JvmName("getColorZ") val colorZ: Color = Color(0xFFDF4848)
    @JvmStatic @get:JvmName("getColorCapA") val colorCapA: Color = Color(0xFFBE2222)
    @JvmStatic @get:JvmName("getColorCapB") val colorCapB: Color = Color(0xFF6EC2F2)
    @JvmStatic @get:JvmName("getColorCapC") val colorCapC: Color = Color(0xFFF8F9FA)
    @JvmStatic @get:JvmName("getColorCapD") val colorCapD: Color = Color(0xFFF5F5F5)
    @JvmStatic @get:JvmName("getColorCapE") val colorCapE: Color = Color(0xFFEDEEED)
    @JvmStatic @get:JvmName("getColorCapF") val colorCapF: Color = Color(0xFFE1E1E0)
    @JvmStatic @get:JvmName("getColorCapG") val colorCapG: Color = Color(0xFFBDBEBB)
    @JvmStatic @get:JvmName("getColorCapH") val colorCapH: Color = Color(0xFFABAEA8)
    @JvmStatic @get:JvmName("getColorCapI") val colorCapI: Color = Color(0xFF878B84)
    @JvmStatic @get:JvmName("getColorCapJ") val colorCapJ: Color = Color(0xFF636661)
    @JvmStatic @get:JvmName("getColorCapK") val colorCapK: Color = Color(0xFF51544F)
    @JvmStatic @get:JvmName("getColorCapL") val colorCapL: Color = Color(0xFF383A36)
    /**
     * First ramp: colorB's red, green and blue are kept while alpha steps through 0.95, 0.85, 0.7,
     * 0.6, 0.5, 0.4, 0.3 and 0.1, ending at colorCapT.
     */
    @JvmStatic @get:JvmName("getColorCapM") val colorCapM: Color = colorB.copy(alpha = 0.95f)
    @JvmStatic @get:JvmName("getColorCapN") val colorCapN: Color = colorB.copy(alpha = 0.85f)
    @JvmStatic @get:JvmName("getColorCapO") val colorCapO: Color = colorB.copy(alpha = 0.7f)
    @JvmStatic @get:JvmName("getColorCapP") val colorCapP: Color = colorB.copy(alpha = 0.6f)
    @JvmStatic @get:JvmName("getColorCapQ") val colorCapQ: Color = colorB.copy(alpha = 0.5f)
    /**
     * Kotlin code calls this colorR0, while Java sees getColorCapR. It is unrelated to colorR
     * above, whose Java getter is getColorR.
     */
    @JvmStatic @get:JvmName("getColorCapR") val colorR0: Color = colorB.copy(alpha = 0.4f)
    @JvmStatic @get:JvmName("getColorCapS") val colorCapS: Color = colorB.copy(alpha = 0.3f)
    @JvmStatic @get:JvmName("getColorCapT") val colorCapT: Color = colorB.copy(alpha = 0.1f)
    /**
     * An opaque literal placed between the two ramps. CardColors.rippleColor reads it.
     */
    @JvmStatic @get:JvmName("getColorCapU") val colorCapU: Color = Color(0xFFA87B57)
    /**
     * Second ramp: colorC at alpha 0.85 down to 0.05 over ten entries, ending at colorE0.
     */
    @JvmStatic @get:JvmName("getColorCapV") val colorCapV: Color = colorC.copy(alpha = 0.85f)
    @JvmStatic @get:JvmName("getColorCapW") val colorCapW: Color = colorC.copy(alpha = 0.7f)
    @JvmStatic @get:JvmName("getColorCapX") val colorCapX: Color = colorC.copy(alpha = 0.6f)
    @JvmStatic @get:JvmName("getColorCapY") val colorCapY: Color = colorC.copy(alpha = 0.5f)
    @JvmStatic @get:JvmName("getColorCapZ") val colorCapZ: Color = colorC.copy(alpha = 0.4f)
    @JvmStatic @get:JvmName("getColorA0") val colorA0: Color = colorC.copy(alpha = 0.3f)
    /**
     * At 20% alpha this entry feeds shadowColor below, and through it Shadows.color.
     * ChipColors.baseColor and four ColorScheme slots also read it.
     */
    @JvmStatic @get:JvmName("getColorB0") val colorB0: Color = colorC.copy(alpha = 0.2f)
    @JvmStatic @get:JvmName("getColorC0") val colorC0: Color = colorC.copy(alpha = 0.15f)
    @JvmStatic @get:JvmName("getColorD0") val colorD0: Color = colorC.copy(alpha = 0.1f)
    /**
     * The faintest step, at 5% alpha. ButtonColors uses it for border, hover, selected and
     * disabled.
     */
    @JvmStatic @get:JvmName("getColorE0") val colorE0: Color = colorC.copy(alpha = 0.05f)
    /**
     * Opaque literals follow the ramps again. CardColors reads colorF0, colorH0 and colorI0.
     */
    @JvmStatic @get:JvmName("getColorF0") val colorF0: Color = Color(0xFF2BBFAE)
    @JvmStatic @get:JvmName("getColorG0") val colorG0: Color = Color(0xFFAFDEF8)
    @JvmStatic @get:JvmName("getColorH0") val colorH0: Color = Color(0xFF1280BF)
    @JvmStatic @get:JvmName("getColorI0") val colorI0: Color = Color(0xFFB6C812)
    @JvmStatic @get:JvmName("getColorJ0") val colorJ0: Color = Color(0xFF8ABF4E)
    @JvmStatic @get:JvmName("getColorK0") val colorK0: Color = Color(0xFF7A66F4)

    // Roles: each reads one entry of the table above.
    @JvmStatic @get:JvmName("getPrimary") val primary: Color = colorI
    /**
     * secondary, surface, dialogBackground and panelBackground all read colorCapK. tertiary,
     * background and headerBackground all read colorCapL.
     */
    @JvmStatic @get:JvmName("getSecondary") val secondary: Color = colorCapK
    @JvmStatic @get:JvmName("getTertiary") val tertiary: Color = colorCapL
    @JvmStatic @get:JvmName("getSurface") val surface: Color = colorCapK
    /**
     * outline, border and pageIndicatorUnselected are colorB at 30% alpha.
     */
    @JvmStatic @get:JvmName("getOutline") val outline: Color = colorCapS
    /**
     * colorZ also backs CardColors.shadowColor, which therefore differs from shadowColor here
     * (colorB0).
     */
    @JvmStatic @get:JvmName("getError") val error: Color = colorZ
    /**
     * onPrimary, rewardsBackground and pageIndicatorSelected read colorB itself, the opaque source
     * of the first ramp.
     */
    @JvmStatic @get:JvmName("getOnPrimary") val onPrimary: Color = colorB
    /**
     * onSecondary, onSurface, clockIcon, textColor and iconTint read colorCapM, which is colorB at
     * 95% alpha. ColorScheme.bodyText copies textColor.
     */
    @JvmStatic @get:JvmName("getOnSecondary") val onSecondary: Color = colorCapM
    @JvmStatic @get:JvmName("getOnSurface") val onSurface: Color = colorCapM
    /**
     * highlight reads colorR, not colorR0.
     */
    @JvmStatic @get:JvmName("getHighlight") val highlight: Color = colorR
    @JvmStatic @get:JvmName("getAccent") val accent: Color = colorX
    @JvmStatic @get:JvmName("getBorder") val border: Color = colorCapS
    /**
     * The opaque source of the second ramp, unlike the translucent entries made from it.
     */
    @JvmStatic @get:JvmName("getBase") val base: Color = colorC
    @JvmStatic @get:JvmName("getBackground") val background: Color = colorCapL
    @JvmStatic @get:JvmName("getDialogBackground") val dialogBackground: Color = colorCapK
    @JvmStatic @get:JvmName("getRewardsBackground") val rewardsBackground: Color = colorB
    /**
     * primary and greenColor1 share colorI, as do SliderColors.sliderC and ColorScheme's schemeG,
     * schemeN and schemeX.
     */
    @JvmStatic @get:JvmName("getGreenColor1") val greenColor1: Color = colorI
    @JvmStatic @get:JvmName("getGreen5") val green5: Color = colorK
    /**
     * colorC at 50% alpha.
     */
    @JvmStatic @get:JvmName("getInactiveOverlay") val inactiveOverlay: Color = colorCapY
    @JvmStatic @get:JvmName("getClockIcon") val clockIcon: Color = colorCapM
    @JvmStatic @get:JvmName("getTextColor") val textColor: Color = colorCapM
    @JvmStatic @get:JvmName("getShadowColor") val shadowColor: Color = colorB0
    @JvmStatic @get:JvmName("getPanelBackground") val panelBackground: Color = colorCapK
    @JvmStatic @get:JvmName("getHeaderBackground") val headerBackground: Color = colorCapL
    @JvmStatic @get:JvmName("getIconTint") val iconTint: Color = colorCapM
    @JvmStatic @get:JvmName("getPageIndicatorSelected") val pageIndicatorSelected: Color = colorB
    @JvmStatic @get:JvmName("getPageIndicatorUnselected") val pageIndicatorUnselected: Color = colorCapS
    /**
     * colorB at 10% alpha, the same entry as ColorScheme.selectionOverlay,
     * ColorScheme.filterBackground and ButtonColors.focusColor.
     */
    @JvmStatic @get:JvmName("getAnimationPlaceholder") val animationPlaceholder: Color = colorCapT
}
