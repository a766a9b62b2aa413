/*
 * Text colours from Palette: thirteen tones and four role names. Roles point at tones or at
 * Palette directly, so two names can share one colour.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TextColors {
    @JvmStatic @get:JvmName("getToneA") val toneA: Color = Palette.colorCapM
    @JvmStatic @get:JvmName("getToneB") val toneB: Color = Palette.colorCapN
    @JvmStatic @get:JvmName("getToneC") val toneC: Color = Palette.colorCapO
    @JvmStatic @get:JvmName("getToneD") val toneD: Color = Palette.colorCapV
    @JvmStatic @get:JvmName("getToneE") val toneE: Color = Palette.colorCapW
    @JvmStatic @get:JvmName("getToneF") val toneF: Color = Palette.colorCapY
    @JvmStatic @get:JvmName("getToneG") val toneG: Color = Palette.colorI
    @JvmStatic @get:JvmName("getToneH") val toneH: Color = Palette.colorZ
    @JvmStatic @get:JvmName("getToneI") val toneI: Color = Palette.colorCapH
    @JvmStatic @get:JvmName("getToneJ") val toneJ: Color = Palette.colorCapU
    @JvmStatic @get:JvmName("getToneK") val toneK: Color = Palette.colorX
    /**
     * Repeats toneA's entry, colorCapM; toneM likewise repeats toneG's colorI.
     */
    @JvmStatic @get:JvmName("getToneL") val toneL: Color = Palette.colorCapM
    @JvmStatic @get:JvmName("getToneM") val toneM: Color = Palette.colorI

    // Named text roles.
    @JvmStatic @get:JvmName("getTitle") val title: Color = toneA
    /**
     * Title, primary and default all take toneA, so they change together only when toneA changes.
     */
    @JvmStatic @get:JvmName("getPrimary") val primary: Color = toneA
    /**
     * Taken straight from colorCapP, which no tone uses.
     */
    @JvmStatic @get:JvmName("getSecondary") val secondary: Color = Palette.colorCapP
    @JvmStatic @get:JvmName("getDefault") val default: Color = toneA
}
