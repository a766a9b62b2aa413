package com.cydario.profile.friend

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydario.R

/**
 * Grid item that shows the localized no-results message, centered and full width.
 */
val NoResultsItem: @Composable LazyGridItemScope.() -> Unit = {
    FriendListComposables.NoResultsMessage(stringResource(id = R.string.no_results_found))
}

/**
 * Grid item shown when there is nothing to list: no search term, friends, requests or online
 * friends.
 */
@Composable
internal fun EmptyListComposable() {
    FriendListComposables.NoResultsMessage(stringResource(id = R.string.no_friends_yet))
}
