/*
 * Maps palette colours onto role names for the board UI, so UI code refers to roles rather than
 * raw palette entries. ThemeColors is an alias for the same object.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color

object BoardColors {
    val primaryText: Color = Palette.primary
    val secondary: Color = Palette.secondary
    val tertiary: Color = Palette.tertiary
    val surface: Color = Palette.surface
    val outline: Color = Palette.outline
    val error: Color = Palette.error
    val onPrimary: Color = Palette.onPrimary
    val onSecondary: Color = Palette.onSecondary
    val onSurface: Color = Palette.onSurface
    /**
     * This is the only entry taken from the snackbar colours rather than Palette.
     */
    val disabled: Color = SnackbarColors.containerColor
    val highlight: Color = Palette.highlight
    val accent: Color = Palette.accent
    /**
     * Same colour as primaryText, and accentVariant likewise equals accent.
     */
    val primaryVariant: Color = Palette.primary
    val accentVariant: Color = Palette.accent
    val border: Color = Palette.border
    val footerBackground: Color = Palette.colorCapL
    val cardBackground: Color = Palette.surface
    val labelBackground: Color = Palette.colorCapT
}

typealias ThemeColors = BoardColors
