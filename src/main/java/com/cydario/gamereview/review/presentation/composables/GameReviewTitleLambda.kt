/*
 * Supplies the toolbar for the game review screen: a full-width titled toolbar on a transparent
 * background, whose icon content receives the onClick callback. The BoxScope parameter is not
 * read.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.utils_ui.compose.component.TitledToolbar

/** Toolbar slot content of the game review screen. */
class GameReviewTitleLambda(
  private val onClick: () -> Unit,
) {
  @Composable
  operator fun invoke(scope: BoxScope) {
    val modifier = Modifier
        .fillMaxWidth()
    // onClick is captured by the icon lambda and handed to ToolbarIconContent, so the click
    // handling lives there and not in this class.
    TitledToolbar(
      stringResource(id = R.string.game_review),
      modifier,
      Color.Transparent,
      { ToolbarIconContent(onClick) },
    )
  }
}
