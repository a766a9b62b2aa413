package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cydario.R
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.CydaRioTextButton
import com.cydario.utils_ui.compose.theme.accent

/**
 * Full-width close button for the expanded worlds map.
 */
@Composable
fun BottomBarScope.WorldMapBottomBarContent(
    event: WorldMapPhase,
    expanded: MutableState<Boolean>,
) {
    CydaRioTextButton(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.accent),
        style = ButtonStyle.SECONDARY,
        icon = R.drawable.ic_mark_bold_cross,
        contentDescription = "Close worlds map",
        onClick = {
            if (event == WorldMapPhase.Idle) {
                expanded.value = false
            }
        },
    )
}
