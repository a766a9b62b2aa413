package com.cydario.utils_ui.compose.util

import androidx.compose.ui.unit.Dp

/**
 * @param deviceType one of [DeviceType]
 * @param orientation one of [WindowOrientation]
 * @param isLong set if the long side of the window is at least about 5/3 of the short side
 * @param shortSide is the shortest side of the window (irrespective of screen orientation)
 * @param width is width of the window (in current configuration)
 * @param height is height of the window (in current configuration)
 */
data class WindowConfiguration(
    val deviceType: DeviceType,
    val orientation: WindowOrientation,
    val isLong: Boolean,
    val shortSide: Dp,
    val width: Dp,
    val height: Dp,
)
