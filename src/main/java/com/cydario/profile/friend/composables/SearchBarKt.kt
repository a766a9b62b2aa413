/*
 * Renders the single-line friend search field. It shows state.searchTerm and passes every edit
 * back through onSearchTermChanged instead of keeping text locally, so the field only changes once
 * the owner updates state. The leading slot holds the search icon, and the trailing slot holds
 * ClearSearchButton, which uses the same callback to reset the term.
 */
package com.cydario.profile.friend.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import com.cydario.R
import com.cydario.profile.friend.FriendListViewModel.State
import com.cydario.utils_ui.compose.component.ChessTextField
import com.cydario.utils_ui.compose.theme.accent
import com.cydario.utils_ui.compose.theme.backgroundPrimary
import com.cydario.utils_ui.compose.theme.input
import com.cydario.utils_ui.compose.theme.primaryText
import com.cydario.utils_ui.compose.theme.searchBarHeight
import com.cydario.utils_ui.compose.theme.secondaryText

@Composable
internal fun SearchBar(
    state: State,
    modifier: Modifier,
    onSearchTermChanged: (String) -> Unit,
) {
    ChessTextField(
        value = state.searchTerm,
        onValueChange = { onSearchTermChanged(it) },
        modifier = modifier
            .heightIn(max = searchBarHeight)
            .fillMaxWidth(),
        textColor = Color.primaryText,
        placeholderColor = Color.secondaryText,
        textStyle = TextStyle.input,
        backgroundColor = Color.backgroundPrimary,
        cursorColor = Color.accent,
        label = stringResource(id = R.string.search),
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        leadingIcon = {
            SearchFieldSlot()
        },
        trailingIcon = {
            ClearSearchButton(
                state = state,
                onSearchTermChanged = onSearchTermChanged,
            )
        },
    )
}
