/*
 * Gathers the app's dp sizes and a few colours under role names, each copied once, when AppTheme
 * first loads, from a Paddings step, a Palette entry, StrokeWidths or a literal. Many roles land
 * on one step, so smallSpacing, spacingSmall, itemSpacing and iconSpacing all read Paddings.space8
 * and change together. paddings and iconSize return whole objects, and caption is looked up on
 * each access. Below the object, Dp extensions give a fixed scale of steps, and IconSizes, Sizing
 * and Shadows add icon sizes and a shadow colour.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's one theme: the sizes and colours that screens read by role. Each role reads a value of
 * Paddings, Spacing, Palette or the typography, so two names for one thing give one value.
 */
object AppTheme {
    /**
     * A literal 40dp. LayoutDimensions copies it once as its own baseSize and builds wideSize from
     * that copy.
     */
    @JvmStatic @get:JvmName("getBaseSize") val baseSize: Dp = 40.dp
    /**
     * Paddings.spaceFromSizes reads this field back, so each of the two objects touches the other
     * while it initialises.
     */
    @JvmStatic @get:JvmName("getSpacingSize") val spacingSize: Dp = Paddings.space12
    @JvmStatic @get:JvmName("getSpace") val space: Dp = Paddings.space4
    /**
     * A literal 6dp, a step that Paddings does not define.
     */
    @JvmStatic @get:JvmName("getSpace6") val space6: Dp = 6.dp
    @JvmStatic @get:JvmName("getSpace8") val space8: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getSmallSpacing") val smallSpacing: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getSpacingSmall") val spacingSmall: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getSpacing") val spacing: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getSpacingLarge") val spacingLarge: Dp = Paddings.space24
    @JvmStatic @get:JvmName("getSpacingXLarge") val spacingXLarge: Dp = Paddings.space32
    @JvmStatic @get:JvmName("getItemSpacing") val itemSpacing: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getContentSpacing") val contentSpacing: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getBottomSpacing") val bottomSpacing: Dp = Paddings.space24
    @JvmStatic @get:JvmName("getIconSpacing") val iconSpacing: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getContentPadding") val contentPadding: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getHorizontalPadding") val horizontalPadding: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getVerticalPadding") val verticalPadding: Dp = Paddings.space12
    @JvmStatic @get:JvmName("getScreenPadding") val screenPadding: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getScreenHorizontalPadding") val screenHorizontalPadding: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getScreenVerticalPadding") val screenVerticalPadding: Dp = Paddings.space24
    /**
     * Paddings.spaceDefault aliases space16, so defaultPadding equals spacing, contentPadding and
     * screenPadding.
     */
    @JvmStatic @get:JvmName("getDefaultPadding") val defaultPadding: Dp = Paddings.spaceDefault
    @JvmStatic @get:JvmName("getSmallPadding") val smallPadding: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getLargePadding") val largePadding: Dp = Paddings.space24
    @JvmStatic @get:JvmName("getPaddingSmall") val paddingSmall: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getPaddingMedium") val paddingMedium: Dp = Paddings.space12
    @JvmStatic @get:JvmName("getPaddingHorizontal") val paddingHorizontal: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getPaddingHorizontalSmall") val paddingHorizontalSmall: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getListPadding") val listPadding: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getCardPaddingHorizontal") val cardPaddingHorizontal: Dp = Paddings.cardHorizontal
    @JvmStatic @get:JvmName("getCardPaddingVertical") val cardPaddingVertical: Dp = Paddings.cardVertical
    @JvmStatic @get:JvmName("getDialogPadding") val dialogPadding: Dp = Paddings.space24
    @JvmStatic @get:JvmName("getSheetBottomPadding") val sheetBottomPadding: Dp = Paddings.space32
    @JvmStatic @get:JvmName("getLabelPadding") val labelPadding: Dp = Paddings.space4
    @JvmStatic @get:JvmName("getHeaderPadding") val headerPadding: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getIconStartPadding") val iconStartPadding: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getPrimarySpacerHeight") val primarySpacerHeight: Dp = Paddings.space24
    @JvmStatic @get:JvmName("getSecondarySpacerHeight") val secondarySpacerHeight: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getTertiarySpacerHeight") val tertiarySpacerHeight: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getStatusBarHeight") val statusBarHeight: Dp = 24.dp
    @JvmStatic @get:JvmName("getBarElevation") val barElevation: Dp = Paddings.space4
    @JvmStatic @get:JvmName("getShadowOffset") val shadowOffset: Dp = Paddings.space2
    @JvmStatic @get:JvmName("getStrokeWidth") val strokeWidth: Dp = StrokeWidths.thinWidth
    /**
     * activeHighlight rounds the corners of its 2dp outline with this radius.
     */
    @JvmStatic @get:JvmName("getCornerRadius") val cornerRadius: Dp = Paddings.cornerRadius
    val paddings: Paddings get() = Paddings
    val iconSize: IconSizes get() = IconSizes
    /**
     * backgroundColor and screenBackground both read Palette.background, which is
     * Palette.colorCapL.
     */
    @JvmStatic @get:JvmName("getBackgroundColor") val backgroundColor: Color = Palette.background
    @JvmStatic @get:JvmName("getScreenBackground") val screenBackground: Color = Palette.background
    @JvmStatic @get:JvmName("getAvatarBackground") val avatarBackground: Color = Palette.colorCapK
    @JvmStatic @get:JvmName("getAvatarSectionBackground") val avatarSectionBackground: Color = Palette.colorCapL
    /**
     * A getter, so TextStyle.caption is looked up on each read rather than copied at load.
     */
    val caption: TextStyle get() = TextStyle.caption
}

/**
 * The steps of AppTheme.spacing (AppTheme.spacing.small ... AppTheme.spacing.huge; AppTheme.spacing alone, or
 * AppTheme.spacing(), is its default step): Paddings' small, medium and large steps, 4, 8 and 16, and 24 above them.
 * With them the clock's 118dp row leaves its time 54dp beside the hand (2 × medium, huge and the 24dp icon).
 */
val Dp.small: Dp get() = Paddings.spaceSmall
/**
 * Each step ignores its receiver: AppTheme.spacing.medium and 1.dp.medium both give
 * Paddings.spaceMedium, 8dp, not a fraction of the receiver.
 */
val Dp.medium: Dp get() = Paddings.spaceMedium
/**
 * spaceLarge aliases spaceDefault, 16dp, so large sits below huge's 24dp even though
 * Paddings.large is 24dp.
 */
val Dp.large: Dp get() = Paddings.spaceLarge
val Dp.huge: Dp get() = Paddings.space24
/**
 * Returns the receiver unchanged, so AppTheme.spacing() still means space16, 16dp.
 */
operator fun Dp.invoke(): Dp = this

/** Icon sizes by role. */
object IconSizes {
    val small: Dp = 16.dp
    val medium: Dp = 24.dp
    /**
     * standard and closeIcon alias medium, so all three are 24dp and move together.
     */
    val standard: Dp = medium
    val large: Dp = 32.dp
    val closeIcon: Dp = medium
}

typealias IconSize = IconSizes

/** Default sizes of icons. */
object Sizing {
    /**
     * Copies IconSizes.medium, 24dp, when Sizing first loads.
     */
    val template: Dp = IconSizes.medium
}

/** Shadow colour of raised controls. */
object Shadows {
    /**
     * Palette.shadowColor is colorB0, which is colorC at 20% alpha; it is copied when Shadows
     * first loads.
     */
    val color: Color = Palette.shadowColor
}
