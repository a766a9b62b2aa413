/*
 * Box content that places an empty FillerBox with bottom padding of the theme's half spacing;
 * MyGamesComposables uses it as the inactive item content.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.mygames.presentation.composables.FillerBox
import com.cydario.utils_ui.compose.theme.AppTheme

val SurfaceBoxEmptyContent: @Composable BoxScope.() -> Unit = {
    FillerBox(
        Modifier
            .padding(bottom = AppTheme.paddings.halfSpacing),
    )
}
