/*
 * Draws one finished game as a GameListItem with bottom spacing from the theme; tap and remove
 * wrap the same model and onSelect in separate actions, and hasGameReviewRequest is true only when
 * the model has a gameReviewRequest.
 */
package com.cydario.mygames.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.mygames.model.GameHistoryItem
import com.cydario.mygames.presentation.composables.GameListItem
import com.cydario.utils_ui.compose.theme.AppTheme

private class SurfaceBoxContent3(
    private val model: GameHistoryItem,
    private val onSelect: (MyGamesEvent) -> Unit,
) {

    @Composable
    operator fun b0.j_2.invoke() {
        GameListItem(
            model = model,
            modifier = Modifier.padding(bottom = AppTheme.spacing()),
            onClick = GameTapAction(model = model, onSelect = onSelect),
            hasGameReviewRequest = model.gameReviewRequest != null,
            onRemove = GameRemoveAction(model = model, onSelect = onSelect),
        )
    }
}
