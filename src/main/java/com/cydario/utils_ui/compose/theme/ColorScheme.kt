/*
 * Maps the colour-scheme slots read by screens and components onto Palette colours. Each value is
 * read once, when ColorScheme is first accessed, and stays fixed after that. Java sees each value
 * as a static getter with the given name. Many slots point to the same Palette entry. Changing
 * that entry in Palette changes all of those slots, while reassigning one slot here leaves the
 * others unchanged.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ColorScheme {
    /**
     * schemeCapA, schemeCapC and schemeA all use colorX, while schemeCapB and schemeCapD both use
     * colorB.
     */
    @JvmStatic @get:JvmName("getSchemeCapA") val schemeCapA: Color = Palette.colorX
    @JvmStatic @get:JvmName("getSchemeCapB") val schemeCapB: Color = Palette.colorB
    @JvmStatic @get:JvmName("getSchemeCapC") val schemeCapC: Color = Palette.colorX
    @JvmStatic @get:JvmName("getSchemeCapD") val schemeCapD: Color = Palette.colorB
    @JvmStatic @get:JvmName("getSchemeA") val schemeA: Color = Palette.colorX
    @JvmStatic @get:JvmName("getSchemeB") val schemeB: Color = Palette.colorCapK
    /**
     * ThemedSpacer draws its line in this colour unless a caller passes another one.
     */
    @JvmStatic @get:JvmName("getSchemeC") val schemeC: Color = Palette.colorCapZ
    @JvmStatic @get:JvmName("getSchemeD") val schemeD: Color = Palette.colorB0
    @JvmStatic @get:JvmName("getSchemeE") val schemeE: Color = Palette.colorCapP
    @JvmStatic @get:JvmName("getSchemeF") val schemeF: Color = Palette.colorU
    @JvmStatic @get:JvmName("getSchemeG") val schemeG: Color = Palette.colorI
    @JvmStatic @get:JvmName("getSchemeH") val schemeH: Color = Palette.colorJ
    /**
     * colorB is the most shared entry in this object: schemeCapB, schemeCapD, schemeI, schemeM,
     * schemeO, schemeU, schemeW and schemeY all use it.
     */
    @JvmStatic @get:JvmName("getSchemeI") val schemeI: Color = Palette.colorB
    /**
     * colorB0 backs four slots: schemeD, schemeJ, schemeR and schemeV.
     */
    @JvmStatic @get:JvmName("getSchemeJ") val schemeJ: Color = Palette.colorB0
    /**
     * schemeK and schemeL give the same colour.
     */
    @JvmStatic @get:JvmName("getSchemeK") val schemeK: Color = Palette.colorK
    @JvmStatic @get:JvmName("getSchemeL") val schemeL: Color = Palette.colorK
    @JvmStatic @get:JvmName("getSchemeM") val schemeM: Color = Palette.colorB
    @JvmStatic @get:JvmName("getSchemeN") val schemeN: Color = Palette.colorI
    @JvmStatic @get:JvmName("getSchemeO") val schemeO: Color = Palette.colorB
    @JvmStatic @get:JvmName("getSchemeP") val schemeP: Color = Palette.colorC
    /**
     * schemeQ matches schemeE and the secondaryText slot below, since all three use colorCapP.
     */
    @JvmStatic @get:JvmName("getSchemeQ") val schemeQ: Color = Palette.colorCapP
    @JvmStatic @get:JvmName("getSchemeR") val schemeR: Color = Palette.colorB0
    @JvmStatic @get:JvmName("getSchemeS") val schemeS: Color = Palette.colorW
    @JvmStatic @get:JvmName("getSchemeT") val schemeT: Color = Palette.colorCapA
    @JvmStatic @get:JvmName("getSchemeU") val schemeU: Color = Palette.colorB
    @JvmStatic @get:JvmName("getSchemeV") val schemeV: Color = Palette.colorB0
    @JvmStatic @get:JvmName("getSchemeW") val schemeW: Color = Palette.colorB
    /**
     * colorI backs three slots: schemeG, schemeN and schemeX.
     */
    @JvmStatic @get:JvmName("getSchemeX") val schemeX: Color = Palette.colorI
    @JvmStatic @get:JvmName("getSchemeY") val schemeY: Color = Palette.colorB
    @JvmStatic @get:JvmName("getSchemeZ") val schemeZ: Color = Palette.colorA

    // Named slots read by the screens.
    @JvmStatic @get:JvmName("getBackground") val background: Color = Palette.background
    @JvmStatic @get:JvmName("getHeaderBackground") val headerBackground: Color = Palette.headerBackground
    @JvmStatic @get:JvmName("getBodyText") val bodyText: Color = Palette.textColor
    /**
     * itemSelected and selectedItemBorder both use Palette.primary.
     */
    @JvmStatic @get:JvmName("getItemSelected") val itemSelected: Color = Palette.primary
    /**
     * itemBackground, notificationBackground and cardBackground all use Palette.surface.
     */
    @JvmStatic @get:JvmName("getItemBackground") val itemBackground: Color = Palette.surface
    /**
     * selectionOverlay and filterBackground share colorCapT. progressLabel and filterText share
     * colorCapM.
     */
    @JvmStatic @get:JvmName("getSelectionOverlay") val selectionOverlay: Color = Palette.colorCapT
    @JvmStatic @get:JvmName("getProgressLabel") val progressLabel: Color = Palette.colorCapM
    @JvmStatic @get:JvmName("getNotificationBackground") val notificationBackground: Color = Palette.surface
    @JvmStatic @get:JvmName("getSecondaryText") val secondaryText: Color = Palette.colorCapP
    @JvmStatic @get:JvmName("getSelectedItemBorder") val selectedItemBorder: Color = Palette.primary
    @JvmStatic @get:JvmName("getFilterText") val filterText: Color = Palette.colorCapM
    @JvmStatic @get:JvmName("getFilterBackground") val filterBackground: Color = Palette.colorCapT
    @JvmStatic @get:JvmName("getCardBackground") val cardBackground: Color = Palette.surface
    @JvmStatic @get:JvmName("getDialogBackground") val dialogBackground: Color = Palette.dialogBackground
}
