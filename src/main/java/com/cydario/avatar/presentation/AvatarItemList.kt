/*
 * Shows the shop's tabs as a selectable list and shows nothing when there are no tabs. A tab can
 * be selected only if the state's categories include something it can show, and COACHES never can.
 * Labels are produced from each tab's labelRes through g_2.c. A tap turns the list index back into
 * its tab.
 */
package com.cydario.avatar.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.avatar.model.AvatarItemCategory
import com.cydario.avatar.model.AvatarShopState
import com.cydario.avatar.model.AvatarTab
import com.cydario.utils_ui.compose.component.showSelectableList
import q2.g_2

@Composable
fun AvatarItemList(state: AvatarShopState, modifier: Modifier = Modifier, onItemSelected: (AvatarTab) -> Unit) {
    val tabList = state.tabs
    if (tabList.isEmpty()) {
        return
    }
    val categoryList = state.categories
    // Indices of the tabs that have at least one matching category
    val selectableTabs = tabList.mapIndexedNotNull { i, t ->
        when (t) {
            // With tabs [AVATARS, BOARD_AND_PIECES] and only BoardsCategory present, the result is
            // {1}.
            AvatarTab.AVATARS -> i.takeIf { categoryList.any { it is AvatarItemCategory.AvatarCategory } }
            AvatarTab.BOARD_AND_PIECES -> i.takeIf {
                categoryList.any { it == AvatarItemCategory.BoardsCategory || it == AvatarItemCategory.PiecesCategory }
            }
            AvatarTab.COACHES -> null
        }
    }.toSet()
    // indexOf gives -1 when selectedTab is not in the list, and coerceAtLeast turns that into 0,
    // the first tab.
    showSelectableList(
        items = tabList.map { g_2.c(it.labelRes) },
        selectedItem = tabList.indexOf(state.selectedTab).coerceAtLeast(0),
        modifier = modifier,
        selectableItems = selectableTabs,
        onItemSelected = { index -> onItemSelected(state.tabs[index]) },
    )
}
