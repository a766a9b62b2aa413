/*
 * Shows a centered loading label above a progress bar whose fill comes from the progress value the
 * caller passes in.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.ProgressBar
import com.cydario.utils_ui.compose.ProgressBarState
import com.cydario.utils_ui.compose.theme.bodySmallBold
import com.cydario.utils_ui.compose.theme.defaultSpacing
import com.cydario.utils_ui.compose.theme.toneB

@Composable
fun LoadingContent(
    progress: Float,
    modifier: Modifier,
) {
    // fillMaxSize with spacedBy and CenterVertically keeps the label and bar grouped in the
    // vertical middle, separated by defaultSpacing, rather than pinned to the top.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(defaultSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ThemedText(
            text = stringResource(R.string.loading),
            color = Color.toneB,
            style = bodySmallBold,
        )
        // The bar gets a fresh Modifier and spans the column's full width; the caller's modifier
        // applies only to the column.
        ProgressBar(
            state = ProgressBarState(value = progress),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
