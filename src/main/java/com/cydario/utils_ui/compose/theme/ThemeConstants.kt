/*
 * Gives the theme's paddings, radii, widths, colours and text styles a second set of capitalised
 * top-level names and grouped objects, and most of them resolve to one entry of Palette, Paddings,
 * LayoutDimensions, AppTheme or the TextStyle companion. Top-level properties and object members
 * written with get() re-read their source on every access. Object members with a plain initialiser
 * copy their source once, when that object is first touched. Many names reach the same entry, so
 * editing one source entry moves every alias that reads it. The two snake_case Dimens fields are
 * literals and follow no source.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Theme values under the capitalised names that the components read. Each reads a value of the
 * palette, paddings or typography.
 */

val PaddingStandard: Dp get() = Paddings.space16
/**
 * PaddingScreen takes the space24 step, while PaddingStandard and ContainerPadding both take
 * space16; as getters they return whatever Paddings holds at the moment of each read.
 */
val PaddingScreen: Dp get() = Paddings.space24
val ContainerPadding: Dp get() = Paddings.space16
val ContentHorizontalPadding: Dp get() = Paddings.contentHorizontal
val ItemHorizontalPadding: Dp get() = Paddings.itemHorizontal
val ItemVerticalPadding: Dp get() = Paddings.itemVertical
val SpacingSmall: Dp get() = Paddings.space8
val SpacingRegular: Dp get() = Paddings.space16
/**
 * This is a corner radius taken from the spacing scale. ContainerStyle.decoration,
 * Corners.dialogRadius and CornerRadii.dialog read this property rather than Paddings, so pointing
 * it at another step moves all three, the two object fields as of their object's first access.
 */
val CornerRadiusStandard: Dp get() = Paddings.space16
val ContentMinWidth: Dp get() = LayoutDimensions.compactWidth
val ContentMaxWidth: Dp get() = LayoutDimensions.maxContentWidth
val DialogMinWidth: Dp get() = LayoutDimensions.dialogMinWidth
val DialogMaxWidth: Dp get() = LayoutDimensions.dialogMaxWidth

val DialogHeaderBackground: Color get() = Palette.headerBackground
val TextSecondary: Color get() = Palette.colorCapP

/**
 * All three are resolved through the TextStyle companion on every read, so they track any change
 * to the base styles without holding a copy.
 */
val TextBold: TextStyle get() = TextStyle.bodyBold
val TextStyleRegular: TextStyle get() = TextStyle.body
val TextStyleSmall: TextStyle get() = TextStyle.bodySmall

/** Colours of the app's controls. */
object CydaRioColors {
    /**
     * This is a plain val, so Palette.onSurface is copied once when CydaRioColors is first
     * accessed, unlike the top-level getters above, which read Palette each time.
     */
    val onSurface: Color = Palette.onSurface
    val text: Color = Palette.textColor
}

object CydaRioTypography {
    val bodySmall: TextStyle get() = TextStyle.bodySmall
}

/** Colours of text fields. */
object TextFieldPalette {
    val background: Color = Palette.colorCapT
    val border: Color = Palette.border
    val cursor: Color = Palette.primary
    val placeholder: Color = Palette.colorCapQ
    /**
     * Color.copy keeps primary's red, green and blue channels and replaces only alpha, so the
     * selection shows primary at 40% opacity. The result is computed once, at object
     * initialisation.
     */
    val selectionBackground: Color = Palette.primary.copy(alpha = 0.4f)
    val text: Color = Palette.textColor
}

/** The raised look of surface containers. */
object ContainerStyle {
    /**
     * Builds a new Modifier chain on every read. It wraps a RoundedCornerShape that rounds all
     * four corners by CornerRadiusStandard (Paddings.space16) and hands it to withShape.
     */
    val decoration: Modifier get() = Modifier.withShape(androidx.compose.foundation.shape.RoundedCornerShape(CornerRadiusStandard))
}

object Corners {
    val medium: Dp = Paddings.space12
    /**
     * Reads CornerRadiusStandard rather than Paddings, so it stays equal to CornerRadii.dialog and
     * the top-level dialog radius.
     */
    val dialogRadius: Dp = CornerRadiusStandard
    val card: Dp = Paddings.cardCornerRadius
}

object CornerSizes {
    val Default: Dp = Paddings.cornerRadius
}

object Dimens {
    /**
     * These two fields are fixed literals and do not follow Paddings; every other Dimens field
     * reads a Paddings step.
     */
    val horizontal_edge_16dp: Dp = 16.dp
    val vertical_item_space_4dp: Dp = 4.dp
    val screenTopPadding: Dp = Paddings.space24
    val paddingDefault: Dp = Paddings.spaceDefault
    val cardExtraHeight: Dp = Paddings.space8
    val horizontalPadding: Dp = Paddings.space16
    val itemSpacing: Dp = Paddings.space8
    val buttonPadding: Dp = Paddings.space16
    val screenPadding: Dp = Paddings.space16
    val bottomPadding: Dp = Paddings.space24
}

object TextStyles {
    /**
     * Each member is a getter, so the style comes from the TextStyle companion on each access and
     * is never stored in the object.
     */
    val caption2: TextStyle get() = TextStyle.caption
    val labelBold: TextStyle get() = TextStyle.labelBold
    /**
     * TextStyle.copy keeps every attribute of bodyBold and swaps only the font family for
     * FontFamily.inter, producing a new TextStyle on each read.
     */
    val interText: TextStyle get() = TextStyle.bodyBold.copy(fontFamily = androidx.compose.ui.text.font.FontFamily.inter)
    val body: TextStyle get() = TextStyle.body
    val username: TextStyle get() = TextStyle.bodyBold
}

object AppColors {
    val chipBackground: Color = Palette.colorCapT
    val itemBackground: Color = Palette.surface
}

/** Corner radii by role. */
object CornerRadii {
    val small: Dp = Paddings.space4
    val medium: Dp = Paddings.space8
    val item: Dp = Paddings.space8
    val chip: Dp = Paddings.space8
    val badge: Dp = Paddings.space8
    val list: Dp = Paddings.space12
    val media: Dp = Paddings.space12
    val card: Dp = Paddings.cardCornerRadius
    val board: Dp = Paddings.space4
    val dialog: Dp = CornerRadiusStandard
    val sheet: Dp = Paddings.space24
    val selectorStart: Dp = Paddings.space16
    val selectorEnd: Dp = Paddings.space16
}

val DefaultPadding: Dp get() = Paddings.spaceDefault
val ContentSpacing: Dp get() = Paddings.space16
val SmallSpacing: Dp get() = Paddings.space8
val LargeSpacing: Dp get() = Paddings.space24
val TopSpacing: Dp get() = Paddings.space16
val MaxContentWidth: Dp get() = LayoutDimensions.maxContentWidth
/**
 * Goes through AppTheme instead of Paddings, so it follows AppTheme's screen padding and not a
 * fixed Paddings step.
 */
val ScreenHorizontalPadding: Dp get() = AppTheme.screenHorizontalPadding
val ScreenTopPadding: Dp get() = Paddings.space24
val ScreenBottomPadding: Dp get() = Paddings.space24
val PanelCornerRadius: Dp get() = Paddings.space16
val PanelTextEndPadding: Dp get() = Paddings.space16
val PanelTextVerticalPadding: Dp get() = Paddings.space8

/**
 * BackgroundColor and ScreenBackground are two names for Palette.background. HeaderColor and
 * TopBarBackground likewise share Palette.headerBackground.
 */
val BackgroundColor: Color get() = Palette.background
val ScreenBackground: Color get() = Palette.background
val SurfaceColor: Color get() = Palette.surface
val HeaderColor: Color get() = Palette.headerBackground
val TopBarBackground: Color get() = Palette.headerBackground
val PanelColor: Color get() = Palette.panelBackground
val PanelEdgeColor: Color get() = Palette.border
val PlatformColor: Color get() = Palette.colorCapK
val ErrorColor: Color get() = Palette.error
val SecondaryTextColor: Color get() = Palette.colorCapP
val InactiveIconColor: Color get() = Palette.colorCapQ
val InputIconColor: Color get() = Palette.colorCapP
val ProgressHighlightColor: Color get() = Palette.highlight

val CaptionTextStyle: TextStyle get() = TextStyle.caption
/**
 * Reads captionBold, the same style AppTypography.badge returns.
 */
val LapNumberTextStyle: TextStyle get() = TextStyle.captionBold
val Title2: TextStyle get() = TextStyle.title2

object BackgroundColors {
    val headerBackground: Color = Palette.headerBackground
    val buttonBackground: Color = Palette.primary
    val dialogBackground: Color = Palette.dialogBackground
}

object Backgrounds {
    val categoryIcon: Color = Palette.colorCapT
}

object BorderColors {
    val card: Color = Palette.border
}

object Colors {
    val PrimaryText: Color = Palette.textColor
}

object ChessFonts {
    val notation: TextStyle get() = TextStyle.notation
}

object AppTypography {
    val badge: TextStyle get() = TextStyle.captionBold
    val body: TextStyle get() = TextStyle.body
    val bodyText: TextStyle get() = TextStyle.body
    val caption: TextStyle get() = TextStyle.caption
    val title: TextStyle get() = TextStyle.title2
    val title1: TextStyle get() = TextStyle.title1
    val titleStyle: TextStyle get() = TextStyle.title3
}

object Typography {
    val title1: TextStyle get() = TextStyle.title1
    val title3: TextStyle get() = TextStyle.title3
    val body: TextStyle get() = TextStyle.body
    /**
     * body6 is another name for bodySmall, the style CydaRioTypography.bodySmall also returns.
     */
    val body6: TextStyle get() = TextStyle.bodySmall
    val caption: TextStyle get() = TextStyle.caption
    val label: TextStyle get() = TextStyle.label
    val labelBold: TextStyle get() = TextStyle.labelBold
    /**
     * This is the only composable member among these objects. Its getter can be read only from
     * inside a composable function, so non-composable code cannot reach Typography.heading5.
     */
    val heading5: TextStyle @androidx.compose.runtime.Composable get() = TextStyle.heading5
}

object ContentSize {
    /**
     * ContentSize, LayoutSizes, MaxContentWidth and ContentMaxWidth all reach
     * LayoutDimensions.maxContentWidth. The object fields capture it once, and the top-level
     * getters re-read it.
     */
    val maxContentWidth: Dp = LayoutDimensions.maxContentWidth
}

object LayoutSizes {
    val maxContentWidth: Dp = LayoutDimensions.maxContentWidth
}

object Dimensions {
    val cornerRadius: Dp = Paddings.cornerRadius
    val dialogMinWidth: Dp = LayoutDimensions.dialogMinWidth
    val dialogMaxWidth: Dp = LayoutDimensions.dialogMaxWidth
}

object DialogSizes {
    /**
     * DialogSizes repeats the dialog bounds that Dimensions, DialogMinWidth and DialogMaxWidth
     * already expose, all from LayoutDimensions.
     */
    val minWidth: Dp = LayoutDimensions.dialogMinWidth
    val maxWidth: Dp = LayoutDimensions.dialogMaxWidth
}

object Radii {
    val normal: Dp = Paddings.cornerRadius
}

object Radius {
    val small: Dp = Paddings.space4
    val medium: Dp = Paddings.space8
    val large: Dp = Paddings.space16
}

object CornerRadius {
    val medium: Dp = Paddings.space8
    val large: Dp = Paddings.space16
    val menuPanel: Dp = Paddings.space24
    val menuItem: Dp = Paddings.space12
}

object ThemeCorners {
    val radius: Dp = Paddings.cornerRadius
}

object ThemeSize {
    val sizeTiny: Dp = Paddings.space4
    val sizeSmall: Dp = Paddings.space8
    val size16: Dp = Paddings.space16
    val sizeLarge: Dp = Paddings.space24
}
