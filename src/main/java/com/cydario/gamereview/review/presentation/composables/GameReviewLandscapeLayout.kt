/*
 * Composes the given content only when the window is not a phone in landscape; otherwise nothing
 * is emitted and no space is taken.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

@Composable
fun ColumnScope.GameReviewLandscapeLayoutContent(
    content: @Composable ColumnScope.() -> Unit,
) {
    val config = rememberWindowConfiguration()
    if (!config.isPhoneLandscape()) {
        content()
    }
}
