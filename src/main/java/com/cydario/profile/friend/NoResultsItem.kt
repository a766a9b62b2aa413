package com.cydario.profile.friend

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydario.R

/**
 * Lazy-list item that shows the localized no-results message, centered and full width.
 */
val NoResultsItem: @Composable LazyItemScope.() -> Unit = {
    FriendListComposables.NoResultsMessage(stringResource(id = R.string.no_results_found))
}
