/*
 * Shows the world map's close bar as a full-width secondary button with a cross icon on the accent
 * background, and forwards taps only while the map is idle.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton as CydaRioTextButton
import com.cydario.utils_ui.compose.theme.accent

@Composable
fun WorldMapBottomBar(
    state: WorldMapPhase,
    onCloseClick: () -> Unit,
) {
    CydaRioTextButton(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.accent),
        buttonStyle = ButtonStyle.SECONDARY,
        iconRes = R.drawable.ic_mark_bold_cross,
        contentDescription = "Close worlds map",
        onClick = {
            if (state == WorldMapPhase.Idle) {
                // This is reached only in Idle. Taps during any other phase are ignored, so the
                // map cannot close mid-transition.
                onCloseClick()
            }
        },
    )
}
