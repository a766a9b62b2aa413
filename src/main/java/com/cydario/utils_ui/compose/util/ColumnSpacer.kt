package com.cydario.utils_ui.compose.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.cydario.utils_ui.compose.theme.PaddingStandard

/** The standard gap between the blocks of a column. */
@Composable
fun ColumnSpacer(height: Dp = PaddingStandard) {
    Spacer(modifier = Modifier.height(height))
}
