/*
 * Builds two bar contents for the avatar shop. The first is an item list for the button area that
 * reads the shop state from the given mutable state and forwards item clicks to the fragment. The
 * second is a full-width secondary close button.
 */
package com.cydario.avatar.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import bars.BottomBarScope
import bars.ButtonScope
import com.cydario.R
import com.cydario.avatar.model.AvatarShopScreenState
import com.cydario.utils_ui.compose.component.ButtonStyle
import com.cydario.utils_ui.compose.component.TextButton
import ui.CloseHandler

internal fun balanceMenuBarContent(
    fragment: AvatarShopFragment,
    viewModelState: MutableState<AvatarShopScreenState>,
): @Composable ButtonScope.() -> Unit = {
    AvatarItemList(
        viewModelState.value.shopState,
        null,
        onItemClick = { fragment.onItemClick(it) },
    )
}

/**
 * The click calls closeHandler.handle with onClose instead of calling onClose directly.
 */
internal fun closeBottomBarContent(
    closeHandler: CloseHandler,
    onClose: () -> Unit,
): @Composable BottomBarScope.() -> Unit = {
    TextButton(
        modifier = Modifier.fillMaxWidth(),
        icon = R.drawable.ic_mark_bold_cross,
        style = ButtonStyle.SECONDARY,
        onClick = { closeHandler.handle(onClose) },
    )
}
