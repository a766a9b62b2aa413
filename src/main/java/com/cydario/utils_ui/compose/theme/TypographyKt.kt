/*
 * Defines the app's text styles as TextStyle companion properties, built by small factory
 * functions over the chess sans family. Body, caption, label and notation styles have fixed sizes.
 * The heading styles are @Composable because they read the window configuration to choose a phone
 * size or a larger one, so they can only be read during composition. Title styles add explicit
 * line heights and a shared centred line-height style. Every getter builds a fresh TextStyle on
 * each access rather than caching one.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.cydario.utils_ui.compose.util.DeviceType
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

/**
 * Makes the ExtraBold heading style by delegating to textStyle, which uses defaultFontFamily, the
 * same family instance as chessSans.
 */
fun createTextStyle(fontSize: TextUnit): TextStyle {
    return textStyle(fontSize, FontWeight.ExtraBold)
}

/**
 * Leaves line height unspecified, so it comes from any style this is merged with, or from the
 * default.
 */
private fun makeTextStyle(fontSize: TextUnit, fontWeight: FontWeight): TextStyle {
    return TextStyle(
        fontSize = fontSize,
        fontFamily = FontFamily.chessSans,
        fontWeight = fontWeight,
        letterSpacing = 0.sp
    )
}

/**
 * Produces Normal weight; the regular body, caption and label styles all go through here.
 */
fun createMediumTextStyle(fontSize: TextUnit): TextStyle {
    return makeTextStyle(fontSize, FontWeight.Normal)
}

/**
 * Size is fixed at 15 sp, and 1.35 em gives a line height of about 20.25 sp at that size.
 */
private fun createNotationTextStyle(fontWeight: FontWeight): TextStyle {
    return TextStyle(
        fontSize = 15.sp,
        fontFamily = FontFamily.chessSans,
        fontWeight = fontWeight,
        letterSpacing = 0.sp,
        lineHeight = 1.35.em
    )
}

// Picks the phone size on phones and the other size on larger devices.
@Composable
private fun responsiveSize(phone: TextUnit, tablet: TextUnit): TextUnit {
    val configuration = rememberWindowConfiguration()

    // Any device type other than PHONE gets the tablet value, so any other device type gets the
    // larger size.
    return if (configuration.deviceType == DeviceType.PHONE) {
        phone
    } else {
        tablet
    }
}

/**
 * These plain getters can be read outside composition, and they return a new TextStyle on every
 * read.
 */
val TextStyle.Companion.body: TextStyle get() = createMediumTextStyle(16.sp)
val TextStyle.Companion.bodyBold: TextStyle get() = makeTextStyle(16.sp, FontWeight.Bold)
val TextStyle.Companion.bodySmall: TextStyle get() = createMediumTextStyle(14.sp)
val TextStyle.Companion.bodySmallBold: TextStyle get() = makeTextStyle(14.sp, FontWeight.Bold)
val TextStyle.Companion.caption: TextStyle get() = createMediumTextStyle(12.sp)
val TextStyle.Companion.captionBold: TextStyle get() = makeTextStyle(12.sp, FontWeight.Bold)
val TextStyle.Companion.label: TextStyle get() = createMediumTextStyle(10.sp)
val TextStyle.Companion.labelBold: TextStyle get() = makeTextStyle(10.sp, FontWeight.Bold)
/**
 * Notation styles use chessSans, not the notation font family defined with the fonts.
 */
val TextStyle.Companion.notation: TextStyle get() = createNotationTextStyle(FontWeight.Bold)
val TextStyle.Companion.notationMedium: TextStyle get() = createNotationTextStyle(FontWeight.Medium)

/**
 * Reading this outside a composable fails to compile; on a phone it yields 32 sp ExtraBold, and
 * elsewhere 42 sp.
 */
val TextStyle.Companion.heading1: TextStyle
    @Composable get() = createTextStyle(
        responsiveSize(32.sp, 42.sp)
    )
val TextStyle.Companion.heading2: TextStyle
    @Composable get() = createTextStyle(
        responsiveSize(28.sp, 32.sp)
    )
val TextStyle.Companion.heading3: TextStyle
    @Composable get() = createTextStyle(
        responsiveSize(24.sp, 28.sp)
    )
val TextStyle.Companion.heading4: TextStyle
    @Composable get() = createTextStyle(
        responsiveSize(20.sp, 24.sp)
    )
/**
 * Unlike heading1 to heading4, this uses Bold rather than ExtraBold weight.
 */
val TextStyle.Companion.heading5: TextStyle
    @Composable get() = textStyle(
        responsiveSize(18.sp, 20.sp),
        FontWeight.Bold
    )

/**
 * Centres glyphs vertically within each line and trims the extra space below the last line; all
 * title styles share it.
 */
val LineHeightStyle.Companion.lineHeightStyle
    get() = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.LastLineBottom)

/**
 * Titles set lineHeight in sp, so 24 sp text sits in a 32 sp line whatever the font metrics are.
 */
val TextStyle.Companion.title1: TextStyle
    get() = TextStyle(
        fontSize = 24.sp,
        fontFamily = FontFamily.defaultFontFamily,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 32.sp,
        letterSpacing = 0.sp,
        lineHeightStyle = LineHeightStyle.lineHeightStyle
    )

val TextStyle.Companion.title2: TextStyle
    get() = TextStyle(
        fontSize = 20.sp,
        fontFamily = FontFamily.defaultFontFamily,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 26.sp,
        letterSpacing = 0.sp,
        lineHeightStyle = LineHeightStyle.lineHeightStyle
    )

val TextStyle.Companion.title3: TextStyle
    get() = TextStyle(
        fontSize = 18.sp,
        fontFamily = FontFamily.defaultFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
        letterSpacing = 0.sp,
        lineHeightStyle = LineHeightStyle.lineHeightStyle
    )

/**
 * title4 is larger than title1 to title3, so title numbers do not follow size order.
 */
val TextStyle.Companion.title4: TextStyle
    get() = TextStyle(
        fontSize = 28.sp,
        fontFamily = FontFamily.defaultFontFamily,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 36.sp,
        letterSpacing = 0.sp,
        lineHeightStyle = LineHeightStyle.lineHeightStyle
    )

val TextStyle.Companion.title5: TextStyle
    get() = TextStyle(
        fontSize = 40.sp,
        fontFamily = FontFamily.defaultFontFamily,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 48.sp,
        letterSpacing = 0.sp,
        lineHeightStyle = LineHeightStyle.lineHeightStyle
    )

/**
 * Public factory used by createTextStyle and heading5; it has the same shape as makeTextStyle but
 * goes through defaultFontFamily.
 */
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight): TextStyle {
    return TextStyle(
        fontSize = fontSize,
        fontFamily = FontFamily.defaultFontFamily,
        fontWeight = fontWeight,
        letterSpacing = 0.sp
    )
}
