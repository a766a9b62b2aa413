package com.cydario.utils_ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.cydario.utils_ui.compose.theme.Paddings

/**
 * A panel along the start edge of the screen: its corners on the end side are rounded, those on
 * the screen edge stay square.
 */
fun Modifier.sidePanelStyle(): Modifier =
    clip(RoundedCornerShape(topEnd = Paddings.space16, bottomEnd = Paddings.space16))
