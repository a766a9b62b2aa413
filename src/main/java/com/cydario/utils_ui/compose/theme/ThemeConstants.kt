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
val PaddingScreen: Dp get() = Paddings.space24
val ContainerPadding: Dp get() = Paddings.space16
val ContentHorizontalPadding: Dp get() = Paddings.contentHorizontal
val ItemHorizontalPadding: Dp get() = Paddings.itemHorizontal
val ItemVerticalPadding: Dp get() = Paddings.itemVertical
val SpacingSmall: Dp get() = Paddings.space8
val SpacingRegular: Dp get() = Paddings.space16
val CornerRadiusStandard: Dp get() = Paddings.space16
val ContentMinWidth: Dp get() = LayoutDimensions.compactWidth
val ContentMaxWidth: Dp get() = LayoutDimensions.maxContentWidth
val DialogMinWidth: Dp get() = LayoutDimensions.dialogMinWidth
val DialogMaxWidth: Dp get() = LayoutDimensions.dialogMaxWidth

val DialogHeaderBackground: Color get() = Palette.headerBackground
val TextSecondary: Color get() = Palette.colorCapP

val TextBold: TextStyle get() = TextStyle.bodyBold
val TextStyleRegular: TextStyle get() = TextStyle.body
val TextStyleSmall: TextStyle get() = TextStyle.bodySmall

/** Colours of the app's controls. */
object CydaRioColors {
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
    val selectionBackground: Color = Palette.primary.copy(alpha = 0.4f)
    val text: Color = Palette.textColor
}

/** The raised look of surface containers. */
object ContainerStyle {
    val decoration: Modifier get() = Modifier.withShape(androidx.compose.foundation.shape.RoundedCornerShape(CornerRadiusStandard))
}

object Corners {
    val medium: Dp = Paddings.space12
    val dialogRadius: Dp = CornerRadiusStandard
    val card: Dp = Paddings.cardCornerRadius
}

object CornerSizes {
    val Default: Dp = Paddings.cornerRadius
}

object Dimens {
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
    val caption2: TextStyle get() = TextStyle.caption
    val labelBold: TextStyle get() = TextStyle.labelBold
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
