/*
 * Chooses the map body from the load state, then layers the rewards balance, the portal transition
 * and, during a transition, a full-size cover box above it. One remembered PuzzleSelectionState
 * goes to both the map and the portal transition as anchors, and every event is routed through
 * onEvent, which may be null.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import com.cydario.avatar.model.AvatarManager
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.Event
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel.State
import com.cydario.rewards.presentation.RewardsBalanceScreen
import com.cydario.utils_ui.compose.component.LoadingAnimation

@Composable
internal fun WorldMapContent(
    state: State,
    avatarManager: AvatarManager,
    avatarController: AvatarViewModel,
    modifier: Modifier = Modifier,
    onEvent: ((Event) -> Unit)? = null,
) {
    // Remembered so the same instance survives recomposition and is shared with portalTransition.
    val selection = remember { PuzzleSelectionState() }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF62A043)),
    ) {
        // Checked first, so loading wins even if loadFailed is also set.
        if (state.isLoading) {
            LoadingAnimation(modifier = Modifier.align(Alignment.Center))
        } else if (state.loadFailed) {
            // With a null onEvent the retry tap does nothing.
            ErrorView(
                onPrimary = { onEvent?.invoke(Event.OnRetryClicked) },
            )
        } else {
            WorldMapScreen(
                state = state,
                avatarManager = avatarManager,
                avatarController = avatarController,
                dispatchEvent = { onEvent?.invoke(it) },
                selection = selection,
            )
        }

        // Declared after the body, so it draws above whichever branch ran.
        RewardsBalanceScreen(
            modifier = Modifier.align(Alignment.TopCenter),
            color = Color.Transparent,
        )

        portalTransition(
            transition = state.worldTransition,
            index = state.currentLap,
            puzzleWorld = state.findSelectedWorld(),
            anchors = selection,
            onPortalCovered = { onEvent?.invoke(Event.OnPortalCovered) },
        )

        // Covers the map while a transition plays.
        if (state.worldTransition.isPlaying) {
            // matchParentSize sizes it to the outer Box without taking part in that Box's
            // measurement.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .pointerInput(Unit) {},
            )
        }
    }
}
