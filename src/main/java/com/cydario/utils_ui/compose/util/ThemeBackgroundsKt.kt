/*
 * Each helper places a Spacer of a theme-set height inside a Box; it draws nothing and has no
 * width or alignment set, so it sits at the box's top start.
 */
package com.cydario.utils_ui.compose.util

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.theme.AppTheme

@Composable
fun BoxScope.primaryBackground() {
    Spacer(modifier = Modifier.height(AppTheme.primarySpacerHeight))
}

@Composable
fun BoxScope.secondaryBackground() {
    Spacer(modifier = Modifier.height(AppTheme.secondarySpacerHeight))
}

@Composable
fun BoxScope.tertiaryBackground() {
    Spacer(modifier = Modifier.height(AppTheme.tertiarySpacerHeight))
}
