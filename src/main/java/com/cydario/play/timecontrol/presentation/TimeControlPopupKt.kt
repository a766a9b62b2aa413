/*
 * Shows a bottom sheet where the player picks a game mode and, for the kid mode, a time control,
 * then starts a game. The same composable also shows the dialogs tied to this screen's state.
 * TimeControlPopup gets a view model keyed by play mode and collects its state while the lifecycle
 * is active. It forwards each user interaction as a TimeControlEvent through dispatchEvent, and
 * the view model answers by changing TimeControlState or by emitting a Dismiss side effect. Inside
 * the sheet, the panel, a tap-catching scrim and the slide-up time list are stacked in one Box and
 * switched by state.timePickerOpen. Each dialog derives its visibility from one kind of
 * state.popupMetadata and reports its dismissal back to the view model.
 */
package com.cydario.play.timecontrol.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydario.R
import com.cydario.play.timecontrol.model.GameMode
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.model.PopupMetadata
import com.cydario.play.timecontrol.model.TimeControlAction
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlMode
import com.cydario.play.timecontrol.model.TimeControlState
import com.cydario.play.timecontrol.model.TimePickerDisplayItem
import com.cydario.profile.friend.composables.FriendMessageDialog
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.BottomSheetHandle
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.TextButton
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication as themedRipple
import com.cydario.utils_ui.compose.dialog.ConnectionLostDialogWithState
import com.cydario.utils_ui.compose.dialog.ErrorDialog
import com.cydario.utils_ui.compose.dialog.setSheetExpanded
import com.cydario.utils_ui.compose.limitContentWidth
import com.cydario.utils_ui.compose.theme.CornerRadii
import com.cydario.utils_ui.compose.theme.LayoutDimensions
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.StrokeWidths
import com.cydario.utils_ui.compose.theme.backgroundPrimary
import com.cydario.utils_ui.compose.theme.backgroundSelected
import com.cydario.utils_ui.compose.theme.captionBold
import com.cydario.utils_ui.compose.theme.enabledAlpha
import com.cydario.utils_ui.compose.theme.subtitleBold
import com.cydario.utils_ui.compose.theme.textPrimary
import com.cydario.utils_ui.compose.theme.textSecondary
import com.cydario.utils_ui.compose.theme.titleBold
import com.cydario.utils_ui.compose.dialog.ModalBottomSheet
import com.composables.core.ModalBottomSheetState
import com.composables.core.Sheet
import com.composables.core.SheetDetent
import com.composables.core.rememberDialogState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
internal fun TimeControlPopup(
    sheetState: ModalBottomSheetState,
    mode: PlayMode,
    onDismiss: () -> Unit
) {
    // The key gives Play one shared instance and each friend its own instance. The
    // creationCallback only runs when no view model with that key exists yet, so without distinct
    // keys a view model created for an earlier mode would be reused with the wrong PlayMode.
    val viewModel = hiltViewModel<TimeControlViewModel, TimeControlViewModel.Factory>(
        key = when (mode) {
            // Every Play sheet maps to this single key, so Play state survives reopening for as
            // long as the owning store keeps it.
            PlayMode.Play -> "TimeControlViewModel_Play"
            is PlayMode.Friend -> "TimeControlViewModel_Friend_${mode.friend}"
        },
        creationCallback = { factory -> factory.create(mode) }
    )
    // Collection pauses while the lifecycle is below STARTED, so the sheet does not recompose from
    // state changes while it is in the background.
    val timeControlState by viewModel.state.collectAsStateWithLifecycle()

    // Dismiss is the only side effect handled here. The sheet is told to collapse first and only
    // then is the caller notified, so the caller sees the sheet already leaving.
    viewModel.collectSideEffect {
        when (it) {
            is TimeControlAction.Dismiss -> {
                sheetState.setSheetExpanded(false)
                onDismiss()
            }
        }
    }
    // Tells the view model when the sheet has been fully opened or closed
    LaunchedEffect(sheetState.currentDetent) {
        // The effect restarts on every detent change. Only the two end positions send an event;
        // any intermediate detent sends nothing, so a partial drag neither opens nor dismisses the
        // view model's session.
        val detent = sheetState.currentDetent
        if (detent == SheetDetent.FullyExpanded) {
            viewModel.dispatchEvent(TimeControlEvent.OnOpened)
        } else if (detent == SheetDetent.Hidden) {
            viewModel.dispatchEvent(TimeControlEvent.OnDismissed)
        }
    }
    // The sheet and the four dialogs are siblings rather than nested, so a dialog's visibility
    // depends only on popupMetadata and not on whether the sheet content is composed.
    TimeControlSheet(
        sheetState = sheetState,
        state = timeControlState,
        onAction = { viewModel.dispatchEvent(it) },
        onDismiss = onDismiss,
    )
    // Confirming the parent disclaimer sends OnAdultDisclaimerGoToFriends, while closing it sends
    // the same OnPopupDismissed used by the other dialogs.
    TimeControlConfirmationDialog(
        state = timeControlState,
        onConfirm = { viewModel.dispatchEvent(TimeControlEvent.OnAdultDisclaimerGoToFriends) },
        onDismiss = { viewModel.dispatchEvent(TimeControlEvent.OnPopupDismissed) },
    )
    ChallengeSentDialog(
        state = timeControlState,
        onDismiss = { viewModel.dispatchEvent(TimeControlEvent.OnPopupDismissed) },
    )
    TimeControlErrorDialog(
        state = timeControlState,
        onDismiss = { viewModel.dispatchEvent(TimeControlEvent.OnPopupDismissed) },
    )
    ReconnectDialog(
        state = timeControlState,
        onReconnect = { viewModel.dispatchEvent(TimeControlEvent.OnReconnectClicked) },
        onDismiss = { viewModel.dispatchEvent(TimeControlEvent.OnPopupDismissed) },
    )
}

@Composable
private fun TimeControlSheet(
    sheetState: ModalBottomSheetState,
    state: TimeControlState,
    onAction: (TimeControlEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismiss goes to the sheet directly, so a dismissal made by the sheet reaches the caller
    // without passing through the view model. The view model learns about it only through the
    // Hidden detent observed in TimeControlPopup.
    ModalBottomSheet(
        state = sheetState,
        onDismiss = onDismiss,
    ) {
        Sheet {
            TimeControlContent(
                state = state,
                onAction = onAction,
            )
        }
    }
}

@Composable
private fun TimeControlContent(
    state: TimeControlState,
    onAction: (TimeControlEvent) -> Unit,
) {
    // The outer Box lets the handle, composed last, sit at the top centre over the 40 dp gap left
    // above the rounded panel.
    Box(contentAlignment = Alignment.TopCenter) {
        Box(
            modifier = Modifier
                .widthIn(min = LayoutDimensions.sheetMinWidth, max = LayoutDimensions.sheetMaxWidth)
                .padding(top = 40.dp)
                .clip(RoundedCornerShape(CornerRadii.sheet))
                .background(Color.backgroundPrimary)
        ) {
            // Children of this Box draw in declaration order: panel, then scrim, then list. The
            // scrim therefore covers the panel and blocks its taps, while the list stays above the
            // scrim.
            TimeControlPanel(
                state = state,
                onAction = onAction,
            )
            // Back only closes the picker while it is open. When the picker is closed this handler
            // is disabled, so back falls through to whatever else handles it, such as the sheet.
            BackHandler(enabled = state.timePickerOpen) {
                onAction(TimeControlEvent.OnDismissTimePicker)
            }
            // matchParentSize sizes the scrim to the panel box without taking part in measuring
            // it, so the scrim never makes the box grow.
            AnimatedVisibility(
                visible = state.timePickerOpen,
                modifier = Modifier.matchParentSize(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Closes the time control menu when tapping outside of it
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interactionSource = null, indication = null) {
                            onAction(TimeControlEvent.OnDismissTimePicker)
                        }
                )
            }
            // The list slides up by its own full height while expanding from its bottom edge, and
            // reverses both on exit, so it appears to rise out of the bottom of the panel.
            AnimatedVisibility(
                visible = state.timePickerOpen,
                enter = fadeIn() +
                    slideInVertically(initialOffsetY = { it }) +
                    expandVertically(expandFrom = Alignment.Bottom),
                exit = fadeOut() +
                    slideOutVertically(targetOffsetY = { it }) +
                    shrinkVertically(shrinkTowards = Alignment.Bottom),
            ) {
                // Only the chosen timeMode is sent. Whether the picker closes after a selection
                // depends on the view model setting timePickerOpen.
                TimeControlList(
                    state = state,
                    onSelect = { onAction(TimeControlEvent.OnTimeModeSelected(it.timeMode)) },
                )
            }
        }
        BottomSheetHandle()
    }
}

@Composable
private fun TimeControlPanel(
    state: TimeControlState,
    onAction: (TimeControlEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(
                horizontal = Paddings.contentHorizontal,
                vertical = Paddings.contentVertical,
            )
            .limitContentWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tabs are shown only in Play mode. In friend mode no game mode can be picked here, so the
        // selector below depends only on the gameMode the view model supplies.
        if (state.mode == PlayMode.Play) {
            TimeControlTabs(
                state = state,
                onSelect = { onAction(TimeControlEvent.OnGameModeSelected(it)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The time selector exists only for VS_KID. Switching tabs animates it in or out instead
        // of jumping the layout.
        AnimatedVisibility(
            visible = state.gameMode == GameMode.VS_KID,
            modifier = Modifier.fillMaxWidth(),
        ) {
            TimeControlSelector(
                state = state,
                onClick = { onAction(TimeControlEvent.OnTimePickerClick) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Paddings.itemSpacing),
            )
        }
        // The gap above the start button is twice the normal item spacing, whether or not the
        // selector is visible.
        Spacer(modifier = Modifier.height(Paddings.itemSpacing * 2))
        StartGameButton(
            onClick = { onAction(TimeControlEvent.OnStartClicked) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun TimeControlOption(
    mode: GameMode,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(CornerRadii.item)
    // Pairs a drawable id with a string id. The when is exhaustive over GameMode, so a new enum
    // entry will not compile until it gets an icon and a label here.
    val (icon, text) = when (mode) {
        GameMode.VS_KID -> {
            R.drawable.ic_kid_tab_stroke to R.string.play_vs_kid
        }

        GameMode.PASS_AND_PLAY -> {
            R.drawable.ic_pass_and_play_stroke to R.string.pass_and_play
        }
    }
    // The option has a fixed height of 106 dp; only the selected option paints a rounded
    // background.
    var optionModifier = modifier.height(106.dp)
    if (selected) {
        optionModifier = optionModifier.background(Color.backgroundSelected, shape)
    }

    // The clickable is disabled for the selected option, so tapping the current tab sends no
    // event. Clipping before clickable keeps the ripple inside the rounded shape.
    Column(
        modifier = optionModifier
            .clip(shape)
            .clickable(
                interactionSource = null,
                indication = themedRipple(),
                enabled = !selected,
                onClick = onClick,
            )
            .padding(horizontal = Paddings.optionHorizontal),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            size = 64.dp,
        )
        // weight(1f) gives the label whatever height remains after the 64 dp icon and centres the
        // label in it.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            ThemedText(
                text = stringResource(id = text),
                color = when (selected) {
                    true -> Color.textPrimary
                    false -> Color.textSecondary
                },
                style = TextStyle.captionBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun TimeControlTabs(
    state: TimeControlState,
    onSelect: (GameMode) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(Paddings.itemSpacing),
    ) {
        // One weight modifier is reused for every option, so all entries share the row width
        // equally. The order of GameMode.entries sets the tab order.
        val optionModifier = Modifier.weight(1f)
        for (mode in GameMode.entries) {
            val selected = state.gameMode == mode
            TimeControlOption(
                mode = mode,
                selected = selected,
                onClick = { onSelect(mode) },
                modifier = optionModifier,
            )
        }
    }
}

@Composable
private fun TimeControlSelector(
    state: TimeControlState,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Fast modes of 5, 10 and 15 minutes get their own icon; any other minute value throws
    // IllegalArgumentException while composing. Every non-Fast mode shows the slow icon and label.
    // The trailing let turns the drawable id into a painter in one place.
    val (painter, text) = when (val mode = state.timeMode) {
        is TimeControlMode.Fast -> {
            val iconRes = when (mode.minutes) {
                5 -> R.drawable.ic_time_control_5_min
                10 -> R.drawable.ic_time_control_10_min
                15 -> R.drawable.ic_time_control_15_min
                else -> throw IllegalArgumentException("Unsupported fast time mode: ${mode.minutes}")
            }
            // The count is passed both as the plural quantity and as the format argument. For
            // example, 10 selects the plural form for 10 and fills its number with 10.
            val minutes = mode.minutes
            iconRes to pluralStringResource(
                R.plurals.x_min,
                minutes,
                minutes,
            )
        }

        else -> {
            R.drawable.ic_time_control_slow to stringResource(R.string.slow)
        }
    }.let { painterResource(it.first) to it.second }

    Box(modifier = modifier) {
        val shape = RoundedCornerShape(
            topStart = CornerRadii.selectorStart,
            topEnd = CornerRadii.selectorEnd,
            bottomEnd = CornerRadii.selectorEnd,
            bottomStart = CornerRadii.selectorStart,
        )
        // The start padding shifts the row right so the image can overlap its left edge.
        // Background and border share the same shape, and clipping before clickable keeps the
        // ripple inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(start = Paddings.itemStart)
                .background(Color.backgroundPrimary, shape)
                .border(StrokeWidths.border, Color.backgroundSelected, shape)
                .clip(shape)
                .clickable(
                    interactionSource = null,
                    indication = themedRipple(),
                    onClick = onClick,
                )
                .padding(
                    horizontal = Paddings.selectorHorizontal,
                    vertical = Paddings.itemVertical,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Leaves room for the time control image drawn over the row
            Spacer(modifier = Modifier.size(52.dp))
            ThemedText(
                text = text,
                color = Color.textPrimary,
                style = TextStyle.titleBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Icon(
                painter = painterResource(R.drawable.ic_mark_bold_chevron_down),
                contentDescription = stringResource(R.string.select_time_control),
                size = 52.dp,
            )
        }
        // Declared after the Row, so it draws on top at the Box's top-start corner. Its 84×90 dp
        // size can be taller than the row, which is centred vertically in the Box, and the 52 dp
        // spacer keeps the text clear of it.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(84.dp, 90.dp),
            alignment = Alignment.TopCenter,
        )
    }
}

@Composable
private fun TimeControlListItem(
    item: TimePickerDisplayItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(CornerRadii.item)
    // The display item carries a string resource wrapper, which is resolved during composition so
    // locale changes are picked up.
    val text = item.message.resolveComposable()
    // A disabled item is both dimmed through enabledAlpha and made unclickable. A selected item
    // gets the selected background whether or not it is enabled.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .enabledAlpha(item.isEnabled)
            .background(
                if (item.isSelected) Color.backgroundSelected else Color.Transparent,
                shape,
            )
            .clip(shape)
            .clickable(
                interactionSource = null,
                indication = themedRipple(),
                enabled = item.isEnabled,
                onClick = onClick,
            )
            .padding(
                horizontal = Paddings.itemStart,
                vertical = Paddings.itemVertical,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With SpaceBetween, this icon, the text and the check icon are spread across the row,
        // with the text centred between two 42 dp icons.
        Icon(
            painter = painterResource(item.iconRes),
            contentDescription = null,
            size = 42.dp,
        )
        ThemedText(
            text = text,
            color = Color.textPrimary,
            style = TextStyle.subtitleBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Always laid out so the row keeps its width; hidden when not selected
        Icon(
            painter = painterResource(R.drawable.ic_mark_bold_check),
            contentDescription = if (item.isSelected) "Selected" else null,
            modifier = Modifier.alpha(if (item.isSelected) 1f else 0f),
            size = 42.dp,
        )
    }
}

@Composable
private fun TimeControlList(
    state: TimeControlState,
    onSelect: (TimePickerDisplayItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .padding(horizontal = Paddings.contentHorizontal)
            .padding(
                top = Paddings.contentVertical * 2,
                bottom = Paddings.contentVertical,
            )
            .limitContentWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.backgroundPrimary, RoundedCornerShape(CornerRadii.list))
                .padding(Paddings.itemSpacing)
        ) {
            // Options are rebuilt from state on each composition of the list and drawn in the
            // order getTimeOptions returns. Each click passes the whole display item, from which
            // only timeMode is used.
            state.getTimeOptions().forEach {
                TimeControlListItem(
                    item = it,
                    onClick = { onSelect(it) },
                )
            }
        }
    }
}

@Composable
private fun StartGameButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    TextButton(
        modifier = modifier,
        text = stringResource(R.string.start_game),
        onClick = onClick,
    )
}

/**
 * An error dialog whose visibility mirrors whether popupMetadata is an Error.
 */
@Composable
private fun TimeControlErrorDialog(
    state: TimeControlState,
    onDismiss: () -> Unit
) {
    // The same pattern is used by every dialog below: the dialog state is remembered once, then
    // its visibility is overwritten from popupMetadata on every recomposition.
    val dialogState = rememberDialogState(initiallyVisible = false)
    // Keeps the last error message while the dialog is hidden
    var message by remember { mutableStateOf("") }
    val popupMetadata = state.popupMetadata
    val isError = popupMetadata is PopupMetadata.Error
    dialogState.visible = isError
    if (isError) {
        // The isError check guarantees that this cast succeeds. The message is only overwritten
        // while an error is present.
        message = (popupMetadata as PopupMetadata.Error).message.resolveComposable()
    }
    ErrorDialog(
        dialogState = dialogState,
        message = message,
        onDismiss = onDismiss,
    )
}

@Composable
private fun ReconnectDialog(
    state: TimeControlState,
    onReconnect: () -> Unit,
    onDismiss: () -> Unit,
) {
    val dialogState = rememberDialogState(initiallyVisible = false)
    // Shown only while popupMetadata equals OtherClientEntered. Confirming sends
    // OnReconnectClicked, and closing it sends OnPopupDismissed.
    dialogState.visible = state.popupMetadata == PopupMetadata.OtherClientEntered
    ConnectionLostDialogWithState(
        textId = R.string.you_logged_in_somewhere_elese_would_like_to_reconnect,
        confirmId = R.string.reconnect,
        state = dialogState,
        onConfirm = onReconnect,
        onDismiss = onDismiss,
    )
}

@Composable
private fun TimeControlConfirmationDialog(
    state: TimeControlState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val dialogState = rememberDialogState(initiallyVisible = false)
    // Shown only while popupMetadata equals ParentDisclaimer. The dialog content itself comes from
    // TimeControlDialog.
    dialogState.visible = state.popupMetadata == PopupMetadata.ParentDisclaimer
    TimeControlDialog(dialogState, onConfirm, onDismiss)
}

@Composable
private fun ChallengeSentDialog(
    state: TimeControlState,
    onDismiss: () -> Unit,
) {
    val dialogState = rememberDialogState(initiallyVisible = false)
    // Shown only while popupMetadata equals ChallengeSent. Its message is a fixed string resource
    // with no arguments.
    dialogState.visible = state.popupMetadata == PopupMetadata.ChallengeSent
    FriendMessageDialog(
        state = dialogState,
        messageResource = StringResource.ofId(R.string.challenge_sent),
        onDismiss = onDismiss,
    )
}
