/*
 * Renders one toolbar slot chosen by kind: a classification icon, a back button with the given
 * click action, or a back button that sends OnBackClicked to a settings event handler.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dorvolio.compengine.Classification
import com.cydario.gamereview.ClassificationIcon
import com.cydario.settings.GamesAndPuzzlesViewModel
import com.cydario.utils_ui.compose.component.ArrowBackButton

private class ReviewToolbarSlot(

    private val kind: Int,

    private val payload: Any,

) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke(
        scope: RowScope,
    ) {
        when (kind) {
            0 -> ClassificationIcon(payload as Classification)
            1 -> ArrowBackButton(payload as () -> Unit)
            else -> {
                val onEvent = payload as (GamesAndPuzzlesViewModel.SettingsEvent) -> Unit
                // Keying remember on onEvent keeps the same click lambda across recompositions
                // until the handler itself changes.
                val onBack = remember(onEvent) { { onEvent(GamesAndPuzzlesViewModel.SettingsEvent.OnBackClicked) } }
                ArrowBackButton(onBack)
            }
        }
    }
}
