/*
 * Shows the avatar item categories as a horizontally scrollable tab row on the theme background.
 * The tab content comes from AvatarItemRowContent, which gets the same tabs, selected index,
 * selected items and click callback, so the row and its tabs agree on the selection.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.utils_ui.compose.component.TabRowComponents
import com.cydario.utils_ui.compose.theme.AppTheme
import composition.rememberComposableLambda
import modifiers.background
import scroll.rememberScrollState

@Composable
internal fun TabRow(
    tabs: List<AvatarItemCategory>,
    selectedSection: AvatarItemCategory,
    modifier: Modifier,
    selectedItems: Set<Int>,
    onClick: (AvatarItemCategory) -> Unit
) {
    val scrollState = rememberScrollState()
    // indexOf takes the first equal entry. If selectedSection is not in tabs, this is -1, and -1
    // is passed unchanged to both the row and its content.
    val selectedIndex = tabs.indexOf(selectedSection)
    TabRowComponents.ScrollableTabRow(
        modifier.fillMaxWidth(1f).background(AppTheme.backgroundColor()),
        scrollState,
        selectedIndex,
        null,
        0.0f,
        null,
        rememberComposableLambda(
            -713419665,
            AvatarItemRowContent(
                tabs = tabs,
                selectedIndex = selectedIndex,
                onClick = onClick,
                selectedItems = selectedItems
            )
        )
    )
}
