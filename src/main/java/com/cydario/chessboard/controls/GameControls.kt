/*
 * Draws a transparent bottom bar with no divider and one equal-width text button for each control
 * item, in list order. Each button's style, size and enabled state come from its item and the
 * window, and a tap passes that same item back through onControlClick.
 */
package com.cydario.chessboard.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cydario.utils_ui.compose.component.BottomBar
import com.cydario.utils_ui.compose.component.ButtonSize
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

@Composable
fun GameControls(
    controlItems: List<ControlItem>,
    onControlClick: (ControlItem) -> Unit,
    light: Boolean = true,
) = BottomBar(
    containerColor = Color.Transparent,
    elevation = AppTheme.barElevation,
    showDivider = false,
) {
    controlItems.forEach { item ->
        TextButton(
            modifier = Modifier.weight(weight = 1f),
            icon = item.iconRes,
            text = stringResource(id = item.textRes),
            style = when {
                // A visible label takes priority over the light flag, so such an item is PRIMARY
                // whatever light is.
                item.isLabelVisible -> ButtonStyle.PRIMARY
                light -> ButtonStyle.SECONDARY
                else -> ButtonStyle.SECONDARY_ON_LIGHT
            },
            size = if (rememberWindowConfiguration().isPhoneLandscape()) {
                // Regular applies only when the window reports a phone in landscape. Every other
                // configuration gets Default.
                ButtonSize.Regular
            } else {
                ButtonSize.Default
            },
            enabled = item.isEnabled,
            onClick = { onControlClick(item) },
        )
    }
}
