/*
 * Measures the current window in dp and sorts it by device type, orientation and whether it is
 * long, for layouts to branch on; the result is recomputed only when the context or configuration
 * changes. The DpSize helpers at the end test the raw width and height against fixed breakpoints,
 * apart from the device type.
 */
@file:JvmName("WindowSizeClasses")

package com.cydario.utils_ui.compose.util

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

val tabletThreshold = 600.dp
private val largeTabletThreshold = 720.dp

fun WindowConfiguration.isPhoneLandscape(): Boolean {
    return deviceType == DeviceType.PHONE && orientation == WindowOrientation.LANDSCAPE
}

@Composable
fun rememberWindowConfiguration(): WindowConfiguration {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    return remember(context, configuration) {
        val windowMetrics = WindowMetricsCalculator
            .getOrCreate()
            .computeCurrentWindowMetrics(context)
        val width = with(density) { windowMetrics.bounds.width().toDp() }
        val height = with(density) { windowMetrics.bounds.height().toDp() }

        val shortSide = width.coerceAtMost(height)
        val longSide = width.coerceAtLeast(height)
        val size: DeviceType = when {
            // Classifies by the short side so rotation keeps the type; e.g. 800×1280 dp gives a
            // short side of 800, over 720, so LARGE_TABLET; exactly 600 stays PHONE since both
            // tests are strict.
            shortSide > largeTabletThreshold -> DeviceType.LARGE_TABLET
            shortSide > tabletThreshold -> DeviceType.TABLET
            else -> DeviceType.PHONE
        }

        // Anything but landscape, including an undefined orientation, counts as portrait.
        val orientation = when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> WindowOrientation.LANDSCAPE
            else -> WindowOrientation.PORTRAIT
        }
        // Long if the short side is at most 3/5 of the long side plus 1 dp; e.g. 360×800: 800*3/5
        // = 480 ≥ 359, so long.
        val isLong = longSide * 3 / 5 >= shortSide - 1.dp

        WindowConfiguration(size, orientation, isLong, shortSide, width, height)
    }
}

/** The size of the current window, from [rememberWindowConfiguration]. */
@Composable
fun currentWindowSize(): DpSize = rememberWindowConfiguration().let { DpSize(it.width, it.height) }

/** Width below 600 dp: a phone held upright. */
fun isCompact(size: DpSize): Boolean = size.width < 600.dp

/** Width of 600 dp or more: a tablet. */
fun isLargeScreen(size: DpSize): Boolean = !isCompact(size)

/** Width of 840 dp or more: a tablet in landscape or a desktop window. */
fun isExpanded(size: DpSize): Boolean = size.width >= 840.dp

/** Height below 480 dp: a phone held sideways. */
fun isCompactHeight(size: DpSize): Boolean = size.height < 480.dp
