/*
 * Fills a game player's avatar slot with one of three things, picked from the avatar's load state:
 * a loading spinner, a placeholder preview or the animated avatar. GamePlayerAvatar reads the
 * state and the flip flag from GamePlayerInfo and passes them to AnimatedAvatar. It also passes on
 * the AvatarViewModel and AvatarEditorState, which only the animated branch uses.
 */
package com.cydario.chessboard.player.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import app.rive.runtime.kotlin.core.Alignment as RiveAlignment
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AnimationFit
import com.cydario.avatar.presentation.composables.AvatarAnimation
import com.cydario.avatar.presentation.composables.AvatarAnimationConfiguration
import com.cydario.avatar.presentation.composables.AvatarEditorState
import com.cydario.avatar.presentation.composables.AvatarPreview
import com.cydario.chessboard.player.AnimatedAvatarState
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.utils_ui.compose.component.LoadingAnimation

/**
 * Chooses what fills the avatar slot from the load state. AnimatedContent animates each change of
 * state with a cross-fade.
 */
@Composable
private fun AnimatedAvatar(
    animatedAvatarState: AnimatedAvatarState,
    animatedAvatarFlipped: Boolean,
    avatarAnimationController: AvatarViewModel,
    animationState: AvatarEditorState,
    modifier: Modifier = Modifier,
) {
    // Mirrors the avatar horizontally when it is flipped
    val avatarModifier = Modifier
        .fillMaxSize()
        .scale(
            scaleX = if (animatedAvatarFlipped) -1f else 1f,
            scaleY = 1f,
        )
    // The content lambda gets avatarState, the state it is drawing. While a fade runs, both the
    // old and the new state are composed, so the branches below must use avatarState, not
    // animatedAvatarState.
    AnimatedContent(
        targetState = animatedAvatarState,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.Center,
    ) { avatarState ->
        when (avatarState) {
            AnimatedAvatarState.NoAvatarState -> {
                // Fills the height and stays square, so a slot 120dp tall gets a 120×120 box. It
                // skips avatarModifier, so the spinner is never mirrored.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingAnimation()
                }
            }
            is AnimatedAvatarState.PlaceholderAvatarState -> {
                // Uses the flippable avatarModifier. Bottom-centre alignment keeps the figure on
                // the slot's bottom edge.
                AvatarPreview(
                    modifier = avatarModifier,
                    alignment = RiveAlignment.BOTTOM_CENTER,
                )
            }
            is AnimatedAvatarState.LoadedAvatarState -> {
                // Passes the loaded avatar into the shared animationState each time this branch
                // composes, before AvatarAnimation is handed that same state.
                animationState.updateAvatar(avatarState.avatar)
                // FullSize fit with bottom-centre alignment matches the placeholder's anchoring,
                // so swapping from placeholder to loaded avatar keeps the figure in place.
                AvatarAnimation(
                    state = animationState,
                    animationConfig = AvatarAnimationConfiguration(animationFit = AnimationFit.FullSize(RiveAlignment.BOTTOM_CENTER)),
                    modifier = avatarModifier,
                    viewModel = avatarAnimationController,
                )
            }
        }
    }
}

@Composable
fun GamePlayerAvatar(
    gamePlayerInfo: GamePlayerInfo,
    avatarAnimationController: AvatarViewModel,
    animationState: AvatarEditorState,
    modifier: Modifier = Modifier,
) {
    // The slot always fills the size its parent gives it.
    AnimatedAvatar(
        animatedAvatarState = gamePlayerInfo.animatedAvatarState,
        animatedAvatarFlipped = gamePlayerInfo.animatedAvatarFlipped,
        avatarAnimationController = avatarAnimationController,
        animationState = animationState,
        modifier = Modifier.fillMaxSize(),
    )
}
