/*
 * Draws one row of the username list, picked by index from the shared list. A Loading slot shows a
 * blank rounded box, and a Loaded slot shows a centered, clickable card with the name. A loaded
 * card whose name equals selectedUsername also gets a themed border. A click passes that card's
 * name to onUsernameClick.
 */
package com.cydario.onboarding.presentation.signup.username

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication as themedRipple
import com.cydario.utils_ui.compose.theme.ColorScheme
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.StrokeWidths
import com.cydario.utils_ui.compose.theme.listItemTextStyle

@Composable
internal fun LazyItemScope.UsernameItemContent(
    usernames: List<SelectUsernameViewModel.Username>,
    selectedUsername: String,
    onUsernameClick: (String) -> Unit,
    index: Int,
) {
    // index must lie in 0 until usernames.size or this throws IndexOutOfBoundsException;
    // UsernameListContent only passes indices in that range.
    val item = usernames[index]
    // The int argument means 16 percent corners, and the same shape is reused for clip, border and
    // background so all outlines match.
    val shapeForShimmer = RoundedCornerShape(16)
    val modifier = Modifier
        .widthIn(max = LayoutDimensions.maxContentWidth)
        .fillMaxWidth()
        .clip(shapeForShimmer)
    var selectionModifier: Modifier = Modifier

    // A Loading slot is never marked selected, whatever selectedUsername holds.
    val selected = item is SelectUsernameViewModel.Username.Loaded && item.username == selectedUsername

    // The selected username gets a border around its card
    if (selected) {
        selectionModifier = Modifier.border(
            StrokeWidths.thickWidth,
            ColorScheme.selectedItemBorder,
            shapeForShimmer,
        )
    }

    when (item) {
        // The placeholder has a fixed 74dp height and no text or click handling.
        SelectUsernameViewModel.Username.Loading -> Box(
            modifier = modifier.height(74.dp).clip(shapeForShimmer),
        )
        is SelectUsernameViewModel.Username.Loaded -> {
            // Order matters: border and background are drawn before the click area. Padding is
            // applied last, so the 24dp inset sits inside the bordered, clickable card.
            val clickableModifier = modifier
                .then(selectionModifier)
                .background(ColorScheme.itemBackground, shapeForShimmer)
                .clip(shapeForShimmer)
                .clickable(interactionSource = null, indication = themedRipple()) {
                    onUsernameClick(item.username)
                }
                .padding(24.dp)

            ThemedText(
                text = item.username,
                modifier = clickableModifier,
                style = listItemTextStyle.copy(textAlign = TextAlign.Center),
            )
        }
    }
}
