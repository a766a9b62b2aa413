/*
 * Builds each font family once from bundled font resources and exposes them as FontFamily
 * companion properties, so callers write FontFamily.chessSans or FontFamily.notation. The four
 * chess sans weights form one family, and Compose picks the face that matches a style's weight.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.cydario.R

private val chessSansFamily = FontFamily(
    Font(R.font.chess_sans_rounded_regular, weight = FontWeight.Normal),
    Font(R.font.chess_sans_rounded_medium, weight = FontWeight.Medium),
    Font(R.font.chess_sans_rounded_bold, weight = FontWeight.Bold),
    Font(R.font.chess_sans_rounded_extra_bold, weight = FontWeight.ExtraBold)
)

/**
 * Holds only a SemiBold face, so Compose weight matching resolves any other requested weight to
 * this face.
 */
private val notationFamily = FontFamily(
    Font(R.font.chess_sans_rounded_semi_bold_notation, weight = FontWeight.SemiBold)
)

private val interFamily = FontFamily(
    Font(R.font.inter_bold, weight = FontWeight.Bold)
)

val FontFamily.Companion.chessSans: FontFamily get() = chessSansFamily

val FontFamily.Companion.inter: FontFamily get() = interFamily

/**
 * Returns the same instance as chessSans, so default-font styles and chessSans styles always
 * render alike.
 */
val FontFamily.Companion.defaultFontFamily: FontFamily get() = chessSansFamily

val FontFamily.Companion.notation: FontFamily get() = notationFamily
