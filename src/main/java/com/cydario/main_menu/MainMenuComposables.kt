/*
 * Draws the main menu as a dialog panel pinned to the end edge of the screen, with one pressable
 * row for each menu item in the view state. Tapping a row passes the item to the dispatch callback
 * and then calls the dismiss callback, so a selection closes the dialog when a dismiss handler is
 * given. Each row keeps its own pressed state, which fades in a highlight and recolors the text. A
 * row shows a number badge at its top end corner when the item's count is above zero.
 */
package com.cydario.main_menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.composables.core.Dialog
import com.composables.core.DialogPanel
import com.composables.core.DialogState
import com.cydario.utils_ui.compose.dialog.AnimatedScrim
import com.cydario.utils_ui.compose.component.NumberBadge
import com.cydario.utils_ui.compose.component.Icon as ThemedIcon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.theme.CornerRadius
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Spacing
import com.cydario.utils_ui.compose.theme.heading5
import com.cydario.utils_ui.compose.theme.menuBackground
import com.cydario.utils_ui.compose.theme.sliderB
import com.cydario.utils_ui.compose.theme.tertiary
import com.cydario.utils_ui.compose.theme.toneA
import com.cydario.utils_ui.compose.theme.toneE
import com.cydario.utils_ui.compose.ThemedSpacer

@Composable
private fun MenuItemsContent(
    state: MainMenuViewModel.MainMenuState,
    onClick: () -> Unit,
    onItemSelected: (MainMenuViewModel.MenuItem) -> Unit,
) {
    // The item is handed to onItemSelected before onClick runs, so the selection is dispatched
    // before the dialog is asked to close.
    MenuItemList(items = state.items) {
        onItemSelected(it)
        onClick()
    }
}

/**
 * The dialog's own dismissal and an item tap both go to onDismiss; when it is null, this code does
 * nothing in either case.
 */
@Composable
fun MainMenuDialog(
    dialogState: DialogState,
    viewState: MainMenuViewModel.MainMenuState,
    dispatchEvent: (MainMenuViewModel.MenuItem) -> Unit,
    onDismiss: (() -> Unit)?,
) {
    Dialog(
        state = dialogState,
        onDismiss = { onDismiss?.invoke() },
    ) {
        // The scrim is drawn first so that the panel sits above it.
        AnimatedScrim()
        // CenterEnd alignment pins the panel to the end edge, which is why only its start corners
        // are rounded.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
            DialogPanel {
                MenuItemsContent(
                    state = viewState,
                    onClick = { onDismiss?.invoke() },
                    onItemSelected = dispatchEvent,
                )
            }
        }
    }
}

@Composable
private fun MenuItemList(
    modifier: Modifier = Modifier,
    items: List<MainMenuViewModel.MenuItem>,
    onItemClick: (MainMenuViewModel.MenuItem) -> Unit,
) {
    val shape = RoundedCornerShape(topStart = CornerRadius.menuPanel, bottomStart = CornerRadius.menuPanel)
    val layoutDirection = LocalLayoutDirection.current
    // The navigation bar inset padding comes after the background, so the menu color reaches under
    // the bar while the items stay clear of it; the 24 padding comes after verticalScroll, so it
    // scrolls with the items.
    Column(
        modifier = modifier
            .width(287.dp)
            .background(Color.menuBackground, shape)
            .padding(end = WindowInsets.navigationBars.asPaddingValues().calculateEndPadding(layoutDirection))
            .verticalScroll(rememberScrollState())
            .padding(Paddings.space24)
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
    ) {
        items.forEachIndexed { index, item ->
            MenuItemRow(textRes = item.titleRes, iconRes = item.iconRes, badgeCount = item.badgeCount) {
                onItemClick(item)
            }
            // Dividers go only between rows, so five items give four dividers and a single item
            // gives none.
            if (index != items.lastIndex) {
                ThemedSpacer(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.sliderB,
                )
            }
        }
    }
}

@Composable
private fun MenuItemRow(@StringRes textRes: Int, @DrawableRes iconRes: Int, badgeCount: Int, onClick: () -> Unit) {
    val shape = RoundedCornerShape(CornerRadius.menuItem)
    // The pressed state is remembered per row, so each row highlights on its own.
    val pressedState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // At rest the alpha is 0, which makes the tertiary background invisible; it animates to 1
    // while the row is pressed.
    val pressedAlpha: Float by animateFloatAsState(targetValue = if (pressedState.value) 1f else 0f)
    val backgroundColor = Color.tertiary.copy(alpha = pressedAlpha)
    // While pressed, the text color animates from toneE to toneA.
    val textColor: Color by animateColorAsState(targetValue = if (pressedState.value) Color.toneA else Color.toneE)
    Box {
        // The clickable has its default indication turned off, so the pressed highlight below is
        // the only touch feedback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(backgroundColor, shape)
                .clickable(interactionSource = null, indication = null, onClick = onClick)
                .pointerInput(Unit) {
                    // Highlights the row while a pointer is held down on it.
                    awaitEachGesture {
                        // requireUnconsumed = false lets the highlight start even when another
                        // handler has already consumed the down event.
                        awaitFirstDown(requireUnconsumed = false)
                        pressedState.value = true
                        // This returns on release and on cancellation alike, so the highlight is
                        // cleared either way.
                        waitForUpOrCancellation()
                        pressedState.value = false
                    }
                }
                .padding(horizontal = Paddings.itemHorizontal),
            horizontalArrangement = Arrangement.spacedBy(Paddings.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ThemedIcon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                size = Spacing.huge,
            )

            // The weight gives the text all the width left after the icon, and long titles are cut
            // to one line with an ellipsis.
            ThemedText(
                modifier = Modifier.weight(1f),
                text = stringResource(id = textRes),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = textColor,
                style = TextStyle.heading5,
            )
        }

        // A count of zero or below draws no badge; the offset pushes the badge 5dp past the row's
        // top end corner.
        if (badgeCount > 0) {
            NumberBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 5.dp, y = (-5).dp),
                count = badgeCount,
            )
        }
    }
}
