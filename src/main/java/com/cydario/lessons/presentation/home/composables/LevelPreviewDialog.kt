/*
 * Shows a full-width panel for one piece: a top bar with the piece title and a close action sits
 * above a scrolling list of level previews. PieceLevelsContent is the entry point. It builds the
 * private top bar, hands each preview to LevelPreviewItem, and passes the clicked preview back
 * through onLevelClick.
 */
package com.cydario.lessons.presentation.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.cydario.R
import com.cydario.lessons.presentation.home.LevelPreviewDisplayItem
import com.cydario.utils_ui.compose.component.TopBar

@Composable
private fun PieceTitleTopBar(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier,
) {
    // The 2dp shadow is added on top of the caller's modifier, so a zIndex passed in still applies
    // and the shadow can fall over the list.
    TopBar(
        title = LevelToolbarContent(levelTitle = title),
        actions = CloseToolbarAction(onClose = onClose),
        modifier = modifier.shadow(2.dp),
        backgroundColor = colorResource(R.color.background),
    )
}

@Composable
fun PieceLevelsContent(
    pieceTitle: String,
    previews: List<LevelPreviewDisplayItem>,
    onClose: () -> Unit,
    onLevelClick: (LevelPreviewDisplayItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background)),
    ) {
        // Raised above the list so the toolbar shadow is drawn over it
        PieceTitleTopBar(
            modifier = Modifier.zIndex(1f),
            title = pieceTitle,
            onClose = onClose
        )
        // contentPadding puts 16dp around the first and last items, while spacedBy adds 16dp only
        // between items.
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items are keyed by level, so each level must be unique in previews, because
            // LazyColumn rejects duplicate keys. The key also keeps each item's state tied to its
            // level when the list changes.
            items(
                items = previews,
                key = { preview: LevelPreviewDisplayItem -> preview.level }
            ) { preview ->
                LevelPreviewItem(
                    item = preview,
                    onClick = { onLevelClick(preview) }
                )
            }
        }
    }
}
