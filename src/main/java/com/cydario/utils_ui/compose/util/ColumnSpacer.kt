package com.cydario.utils_ui.compose.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.PaddingStandard
import com.cydario.utils_ui.compose.theme.sectionSpacing

/** The standard gap between the blocks of a column. */
@Composable
fun ColumnSpacer(height: Dp = PaddingStandard) {
    Spacer(modifier = Modifier.height(height))
}

/** The gap above a screen's first block. */
@Composable
fun TopSpacer() = ColumnSpacer(AppTheme.primarySpacerHeight)

/** The gap between two sections of a screen. */
@Composable
fun SectionSpacer() = ColumnSpacer(sectionSpacing)

/** The gap between two fields of a form. */
@Composable
fun FieldSpacer() = ColumnSpacer(AppTheme.secondarySpacerHeight)
