/*
 * Shows a cross icon in the search field's trailing slot that clears the search by reporting an
 * empty term to the caller.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.profile.friend.FriendListViewModel.State
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.theme.secondary

@Composable
internal fun RowScope.ClearSearchButton(
    state: State,
    onSearchTermChanged: (String) -> Unit,
) {
    // A term of only spaces counts as blank, so the cross stays hidden for it, and clearing to an
    // empty string hides it again.
    if (state.searchTerm.isNotBlank()) {
        Icon(
            painter = painterResource(id = R.drawable.ic_mark_bold_cross),
            contentDescription = stringResource(id = R.string.remove),
            tint = Color.secondary,
            onClick = { onSearchTermChanged("") },
        )
    }
}
