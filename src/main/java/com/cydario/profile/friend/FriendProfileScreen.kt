/*
 * Shows a friend's profile: a header and rating stats, an optional bar with challenge and
 * add/remove-friend buttons, and several popups driven by `state.popupMetadata`. User actions go
 * out as `FriendProfileEvent`s through `onEvent`. Every popup is always composed, and each one
 * decides from the current metadata whether its dialog or sheet is visible. Any popup's dismissal
 * sends `OnPopupDismissed`, so clearing the metadata is left to the event handler.
 */
package com.cydario.profile.friend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.composables.core.rememberDialogState
import com.cydario.R
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.presentation.*
import com.cydario.profile.friend.composables.*
import com.cydario.profile.user.composables.*
import com.cydario.utils_ui.StringResource
import com.cydario.utils_ui.compose.component.*
import com.cydario.utils_ui.compose.dialog.*
import com.cydario.utils_ui.compose.theme.*
import com.cydario.utils_ui.compose.util.isPhoneLandscape
import com.cydario.utils_ui.compose.util.rememberWindowConfiguration

@Composable
private fun FriendActionSheet(
    isFriend: Boolean,
    onToggleFriend: () -> Unit,
    onChallenge: () -> Unit,
    modifier: Modifier,
) {
    BottomBar(modifier = modifier) {
        // Portrait phones and larger windows get the stacked layout, with Challenge on top.
        // Landscape phones get one row with the friend toggle first.
        if (!rememberWindowConfiguration().isPhoneLandscape()) {
            // Buttons stacked vertically, each taking the full width
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(defaultSpacing),
            ) {
                ChallengeButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onChallenge,
                )
                FriendToggleButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onToggleFriend,
                    isFriend = isFriend,
                )
            }
        } else {
            // Buttons side by side, sharing the row width equally
            val buttonModifier = Modifier.weight(1f)
            FriendToggleButton(
                modifier = buttonModifier,
                onClick = onToggleFriend,
                isFriend = isFriend,
            )
            ChallengeButton(
                modifier = buttonModifier,
                onClick = onChallenge,
            )
        }
    }
}

@Composable
private fun FriendToggleButton(
    isFriend: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The label and icon are picked together as a pair, so the text and icon always match the
    // current friendship state.
    val (text, icon) = if (isFriend) {
        stringResource(R.string.remove_friend) to R.drawable.ic_user_block
    } else {
        stringResource(R.string.add_friend) to R.drawable.ic_user_plus
    }
    TextButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        style = ButtonStyle.SECONDARY,
        icon = icon,
    )
}

@Composable
private fun ChallengeButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    TextButton(
        modifier = modifier,
        text = stringResource(R.string.challenge),
        onClick = onClick,
    )
}

@Composable
fun FriendProfileScreen(
    state: FriendProfileViewModel.State,
    onBackClicked: () -> Unit,
    onEvent: (FriendProfileViewModel.FriendProfileEvent) -> Unit,
) {
    // Keyed on `onEvent`, the dismiss lambda keeps the same identity across recompositions until
    // `onEvent` itself changes.
    val closePopup = remember(onEvent) {
        {
            onEvent(FriendProfileViewModel.FriendProfileEvent.OnPopupDismissed)
        }
    }

    // Popups are composed after the content, so they draw above it.
    ProfileContent(state, onBackClicked, onEvent)
    ChallengePopup(state, closePopup)
    ErrorPopup(state, closePopup)
    RemoveFriendSheet(state, onEvent, closePopup)
    SuccessPopup(state, closePopup)
    // The loading dialog's visibility is reassigned from `state.isLoading` on every recomposition,
    // so it follows that flag only.
    val loadingDialogState = rememberDialogState(false)
    loadingDialogState.visible = state.isLoading
    DialogPreview(loadingDialogState)
}

@Composable
private fun ChallengePopup(
    state: FriendProfileViewModel.State,
    closePopup: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val isChallengePopup = state.popupMetadata == FriendProfileViewModel.FriendPopupMetadata.Challenge
    // Keying on the boolean expands or collapses the sheet on first composition and again each
    // time the Challenge metadata appears or goes away, not on unrelated state changes.
    LaunchedEffect(isChallengePopup) {
        sheetState.setSheetExpanded(isChallengePopup)
    }
    // The time-control popup is always composed with the friend's username as its play mode, and
    // `sheetState` alone decides whether it is shown.
    TimeControlPopup(sheetState, PlayMode.Friend(state.friend.playerInfo.username), closePopup)
}

@Composable
private fun ErrorPopup(
    state: FriendProfileViewModel.State,
    closePopup: () -> Unit,
) {
    // The last message is kept in remembered state and is not reset when the metadata changes. The
    // dialog therefore keeps its previous text while it hides.
    val message = remember { mutableStateOf(StringResource.ofText("")) }
    val dialogState = rememberDialogState(false)
    // Only `InfoMessage` metadata opens this dialog. Any other value, null included, hides it.
    when (state.popupMetadata) {
        is FriendProfileViewModel.FriendPopupMetadata.InfoMessage -> {
            message.value = state.popupMetadata.message
            dialogState.visible = true
        }
        else -> {
            dialogState.visible = false
        }
    }
    FriendMessageDialog(message.value, dialogState, closePopup)
}

@Composable
private fun SuccessPopup(
    state: FriendProfileViewModel.State,
    closePopup: () -> Unit,
) {
    val message = remember { mutableStateOf(StringResource.ofText("")) }
    val dialogState = rememberDialogState(false)
    // Only `Error` metadata opens this dialog, and its message is shown through `ErrorDialog`.
    when (state.popupMetadata) {
        is FriendProfileViewModel.FriendPopupMetadata.Error -> {
            message.value = state.popupMetadata.message
            dialogState.visible = true
        }
        else -> {
            dialogState.visible = false
        }
    }
    ErrorDialog(dialogState, message = message.value.resolveComposable(), onDismiss = closePopup)
}

@Composable
private fun RemoveFriendSheet(
    state: FriendProfileViewModel.State,
    onEvent: (FriendProfileViewModel.FriendProfileEvent) -> Unit,
    closePopup: () -> Unit,
) {
    val message = remember { mutableStateOf(StringResource.ofText("")) }
    val sheetState = rememberModalBottomSheetState()
    val question = state.popupMetadata is FriendProfileViewModel.FriendPopupMetadata.RemoveFriendQuestion
    // The effect runs when the question flag flips. The cast is reached only when the flag is
    // true, so it matches the checked type. The message comes from the `state` captured when the
    // effect started.
    LaunchedEffect(question) {
        if (question) {
            message.value = (state.popupMetadata as FriendProfileViewModel.FriendPopupMetadata.RemoveFriendQuestion).message
        }
        // The sheet collapses as soon as the metadata is no longer a `RemoveFriendQuestion`. The
        // stored message stays in place for the closing sheet.
        sheetState.setSheetExpanded(question)
    }
    // Confirming accepts the removal that the remove button asked about.
    showSheetWithTitle(
        sheetState,
        message.value.resolveComposable(),
        { onEvent(FriendProfileViewModel.FriendProfileEvent.OnRemoveFriendAccepted) },
        closePopup,
    )
}

@Composable
private fun ProfileContent(
    state: FriendProfileViewModel.State,
    onBackClicked: () -> Unit,
    onEvent: (FriendProfileViewModel.FriendProfileEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.secondary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserProfileHeader(state.friend.playerInfo, onBackClicked)
        // Live, slow and puzzle ratings and the star count all come from the friend's data in the
        // current state.
        renderStats(state.friend.liveRating, state.friend.slowRating, state.friend.puzzleRating, state.friend.stars)
        // The weighted spacer takes all leftover height, which pushes the action bar to the
        // bottom. The fixed spacer keeps a gap of at least `defaultSpacing` above it.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(defaultSpacing))
        // The action bar is composed only when `isActionRestricted` is true.
        if (state.isActionRestricted) {
            // The click lambdas are remembered per `onEvent`, so the bar gets stable callbacks.
            // Challenge sends `OnChallengeClicked`, and the toggle sends
            // `OnFriendConnectionClicked` whether it reads add or remove.
            FriendActionSheet(
                modifier = Modifier.fillMaxWidth(),
                onChallenge = remember(onEvent) { { onEvent(FriendProfileViewModel.FriendProfileEvent.OnChallengeClicked) } },
                onToggleFriend = remember(onEvent) { { onEvent(FriendProfileViewModel.FriendProfileEvent.OnFriendConnectionClicked) } },
                isFriend = state.friend.isFriend,
            )
        }
    }
}
