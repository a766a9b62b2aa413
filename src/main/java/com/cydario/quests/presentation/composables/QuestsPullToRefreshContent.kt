/*
 * Builds the scrollable quest list placed inside a pull-to-refresh box. Its inputs are held as
 * constructor fields, so Content takes no parameters. Content is an extension on BoxScope and can
 * only be called from within such a scope.
 */
package com.cydario.quests.presentation.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cydario.quests.model.Quest
import com.cydario.quests.presentation.QuestsViewModel
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions

class QuestsPullToRefreshContent(
    private val contentPadding: PaddingValues,
    private val state: QuestsViewModel.State,
    private val isRefreshing: Boolean,
    private val context: Context,
    private val onQuestSelect: (Quest) -> Unit,
) {
    // Content of the quests PullToRefreshBox: the scrollable quest list
    @Composable
    fun BoxScope.Content() {
        // Horizontal padding is applied first, then the width is capped at the layout maximum, so
        // on wide screens the list stays narrow while filling the height.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = AppTheme.headerPadding)
                .widthIn(max = LayoutDimensions.maxWidth)
                .fillMaxSize(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing),
            content = remember(state, isRefreshing, context, onQuestSelect) {
                // Because of the keyed remember, the item builder is recreated only when state,
                // isRefreshing, context or onQuestSelect changes, and is otherwise reused across
                // recompositions.
                QuestListContent(state, isRefreshing, context, onQuestSelect)
            },
        )
    }
}
