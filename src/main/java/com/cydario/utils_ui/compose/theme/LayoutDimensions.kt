/*
 * Holds fixed layout sizes in dp, exposed to Java as static getters. Some are derived from others
 * here or from AppTheme, Spacing and Paddings when the object is first used.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object LayoutDimensions {
    @JvmStatic @get:JvmName("getWidth") val width: Dp = 320.dp
    @JvmStatic @get:JvmName("getHeight") val height: Dp = 480.dp
    @JvmStatic @get:JvmName("getCompactWidth") val compactWidth: Dp = 280.dp
    /**
     * Reads width, which is declared above it and so is already set; both are 320dp.
     */
    @JvmStatic @get:JvmName("getDefaultWidth") val defaultWidth: Dp = width
    @JvmStatic @get:JvmName("getUnit") val unit: Dp = 1.dp
    /** Thickness of a [com.cydario.utils_ui.compose.ThemedSpacer] line. */
    @JvmStatic @get:JvmName("getSpacerThickness") val spacerThickness: Dp = unit
    /**
     * Copied from AppTheme.baseSize when this object is first used.
     */
    @JvmStatic @get:JvmName("getBaseSize") val baseSize: Dp = AppTheme.baseSize
    /**
     * 64dp plus baseSize minus 2dp. With a baseSize of 40dp, for example, it is 102dp.
     */
    @JvmStatic @get:JvmName("getWideSize") val wideSize: Dp = 64.dp + baseSize - 2.dp
    @JvmStatic @get:JvmName("getSpacing") val spacing: Dp = Spacing.large

    // Named sizes read by the screens.
    @JvmStatic @get:JvmName("getVerticalPadding") val verticalPadding: Dp = Paddings.space16
    @JvmStatic @get:JvmName("getItemSpacing") val itemSpacing: Dp = Paddings.space8
    @JvmStatic @get:JvmName("getHorizontalPadding") val horizontalPadding: Dp = Paddings.space16
    /**
     * Dialogs and notifications share the 280dp to 400dp range. Sheets run from width, 320dp, up
     * to 600dp.
     */
    @JvmStatic @get:JvmName("getDialogMinWidth") val dialogMinWidth: Dp = compactWidth
    @JvmStatic @get:JvmName("getDialogMaxWidth") val dialogMaxWidth: Dp = 400.dp
    @JvmStatic @get:JvmName("getNotificationMinWidth") val notificationMinWidth: Dp = compactWidth
    @JvmStatic @get:JvmName("getNotificationMaxWidth") val notificationMaxWidth: Dp = 400.dp
    @JvmStatic @get:JvmName("getSheetMinWidth") val sheetMinWidth: Dp = width
    @JvmStatic @get:JvmName("getSheetMaxWidth") val sheetMaxWidth: Dp = 600.dp
    @JvmStatic @get:JvmName("getVerticalContainerPadding") val verticalContainerPadding: Dp = Paddings.space24
    @JvmStatic @get:JvmName("getScreenPadding") val screenPadding: Dp = Paddings.space16
    /**
     * maxWidth, maxContentWidth and sheetMaxWidth are separate 600dp values, so changing one
     * leaves the others unchanged.
     */
    @JvmStatic @get:JvmName("getMaxWidth") val maxWidth: Dp = 600.dp
    @JvmStatic @get:JvmName("getMaxContentWidth") val maxContentWidth: Dp = 600.dp
    @JvmStatic @get:JvmName("getContentSpacing") val contentSpacing: Dp = Paddings.space16
}
