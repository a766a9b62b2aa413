/*
 * Holds the dp steps that AppTheme, LayoutDimensions and the Dp step extensions read: literal base
 * steps plus names that each copy one of them. Properties initialise in declaration order on first
 * access. spaceFromSizes reaches into AppTheme, whose own fields read many of these steps back, so
 * loading either object starts the other.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Padding sizes. Each alias copies its target's value at load: spaceDefault and spaceLarge are 16,
 * spaceSmall is 4 and spaceMedium is 8.
 */
object Paddings {
    /**
     * Also read by spaceTiny, spaceExtraSmall, extraSmall and AppTheme.shadowOffset, so all four
     * are 2dp.
     */
    @JvmStatic @get:JvmName("getSpace2") val space2: Dp = 2.dp
    @JvmStatic @get:JvmName("getSpace4") val space4: Dp = 4.dp
    @JvmStatic @get:JvmName("getSpace8") val space8: Dp = 8.dp
    @JvmStatic @get:JvmName("getSpace16") val space16: Dp = 16.dp
    @JvmStatic @get:JvmName("getSpace56") val space56: Dp = 56.dp
    /**
     * Declared after space56, out of numeric order. spaceExtraLarge, AppTheme.spacingXLarge and
     * AppTheme.sheetBottomPadding copy it.
     */
    @JvmStatic @get:JvmName("getSpace32") val space32: Dp = 32.dp
    /**
     * Must stay below space16's declaration. In a static initializer, a forward reference to a
     * field by its simple name does not compile.
     */
    @JvmStatic @get:JvmName("getSpaceDefault") val spaceDefault: Dp = space16
    /**
     * Read from AppTheme once at class load. Later changes there are not seen here.
     */
    @JvmStatic @get:JvmName("getSpaceFromSizes") val spaceFromSizes: Dp = AppTheme.spacingSize
    /**
     * Dp.small returns this step, so AppTheme.spacing.small is 4dp.
     */
    @JvmStatic @get:JvmName("getSpaceSmall") val spaceSmall: Dp = space4
    @JvmStatic @get:JvmName("getSpaceMedium") val spaceMedium: Dp = space8
    /**
     * Declared below spaceFromSizes. cornerRadius, cardVertical and titleVertical further down
     * copy it as 12dp.
     */
    @JvmStatic @get:JvmName("getSpace12") val space12: Dp = 12.dp
    /**
     * 16dp through spaceDefault. Dp.large returns this, while the plain large property further
     * down is 24dp.
     */
    @JvmStatic @get:JvmName("getSpaceLarge") val spaceLarge: Dp = spaceDefault
    @JvmStatic @get:JvmName("getSpace20") val space20: Dp = 20.dp
    /**
     * Read by large, dialogHorizontal, dialogVertical, contentTop and buttonBottom, and by
     * Dp.huge.
     */
    @JvmStatic @get:JvmName("getSpace24") val space24: Dp = 24.dp

    // Named paddings read by the screens.
    @JvmStatic @get:JvmName("getSpace1") val space1: Dp = 1.dp
    /**
     * spaceTiny, spaceExtraSmall and extraSmall are three names for space2's 2dp.
     */
    @JvmStatic @get:JvmName("getSpaceTiny") val spaceTiny: Dp = space2
    @JvmStatic @get:JvmName("getSpaceExtraSmall") val spaceExtraSmall: Dp = space2
    @JvmStatic @get:JvmName("getSpaceExtraLarge") val spaceExtraLarge: Dp = space32
    @JvmStatic @get:JvmName("getExtraSmall") val extraSmall: Dp = space2
    /**
     * small, medium, normal and large climb through 4, 8, 16 and 24dp, so large matches Dp.huge
     * rather than Dp.large.
     */
    @JvmStatic @get:JvmName("getSmall") val small: Dp = spaceSmall
    @JvmStatic @get:JvmName("getMedium") val medium: Dp = spaceMedium
    @JvmStatic @get:JvmName("getNormal") val normal: Dp = spaceDefault
    @JvmStatic @get:JvmName("getLarge") val large: Dp = space24
    /**
     * 8dp here, which differs from AppTheme.spacing, which reads space16.
     */
    @JvmStatic @get:JvmName("getSpacing") val spacing: Dp = space8
    /**
     * 12dp through space12. AppTheme.cornerRadius copies it, and activeHighlight rounds its
     * outline with it.
     */
    @JvmStatic @get:JvmName("getCornerRadius") val cornerRadius: Dp = space12
    @JvmStatic @get:JvmName("getCardCornerRadius") val cardCornerRadius: Dp = space16
    @JvmStatic @get:JvmName("getBadgeCornerRadius") val badgeCornerRadius: Dp = space8
    @JvmStatic @get:JvmName("getOverlayRadius") val overlayRadius: Dp = space16
    @JvmStatic @get:JvmName("getDialogHorizontal") val dialogHorizontal: Dp = space24
    @JvmStatic @get:JvmName("getDialogVertical") val dialogVertical: Dp = space24
    @JvmStatic @get:JvmName("getDialogItemSpacing") val dialogItemSpacing: Dp = space16
    @JvmStatic @get:JvmName("getDialogContent") val dialogContent: Dp = space16
    /**
     * AppTheme.cardPaddingHorizontal and cardPaddingVertical copy this pair, 16dp and 12dp.
     */
    @JvmStatic @get:JvmName("getCardHorizontal") val cardHorizontal: Dp = space16
    @JvmStatic @get:JvmName("getCardVertical") val cardVertical: Dp = space12
    @JvmStatic @get:JvmName("getItemHorizontal") val itemHorizontal: Dp = space16
    @JvmStatic @get:JvmName("getItemVertical") val itemVertical: Dp = space8
    @JvmStatic @get:JvmName("getItemSpacing") val itemSpacing: Dp = space8
    @JvmStatic @get:JvmName("getItemStart") val itemStart: Dp = space16
    @JvmStatic @get:JvmName("getOptionHorizontal") val optionHorizontal: Dp = space16
    /**
     * The only horizontal inset here below 8dp, at 4dp.
     */
    @JvmStatic @get:JvmName("getSelectorHorizontal") val selectorHorizontal: Dp = space4
    @JvmStatic @get:JvmName("getContentHorizontal") val contentHorizontal: Dp = space16
    @JvmStatic @get:JvmName("getContentVertical") val contentVertical: Dp = space16
    @JvmStatic @get:JvmName("getContentTop") val contentTop: Dp = space24
    @JvmStatic @get:JvmName("getScreenHorizontal") val screenHorizontal: Dp = space16
    @JvmStatic @get:JvmName("getIndicatorTop") val indicatorTop: Dp = space8
    @JvmStatic @get:JvmName("getBadgeBottom") val badgeBottom: Dp = space4
    @JvmStatic @get:JvmName("getTextSpacing") val textSpacing: Dp = space4
    @JvmStatic @get:JvmName("getTitleVertical") val titleVertical: Dp = space12
    @JvmStatic @get:JvmName("getButtonBottom") val buttonBottom: Dp = space24
    @JvmStatic @get:JvmName("getLabelBottom") val labelBottom: Dp = space4
    @JvmStatic @get:JvmName("getLabelHorizontal") val labelHorizontal: Dp = space8
    @JvmStatic @get:JvmName("getLabelVertical") val labelVertical: Dp = space4
    @JvmStatic @get:JvmName("getHalfSpacing") val halfSpacing: Dp = space8
}
