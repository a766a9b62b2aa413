package com.cydario.chessboard.player.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.chessboard.player.GamePlayerInfo

/**
 * Animated content for switching between the player info card and the clock.
 * Hides the player info card when the clock is visible. Both share their bounds
 * within [sharedTransitionScope].
 *
 * @param sharedTransitionScope Scope of the shared transition between card and clock.
 * @param gamePlayerInfo Game player info containing clock and player info data.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal fun PlayerAnimatedContent(
    sharedTransitionScope: SharedTransitionScope,
    gamePlayerInfo: GamePlayerInfo,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isClockVisible ->
    val animatedContentScope = this
    with(sharedTransitionScope) {
        // Both branches register the same shared content key, so the card and the clock are
        // treated as one element, and the outgoing bounds morph into the incoming ones. If either
        // branch used a different key, the two would fade separately instead of morphing.
        if (!isClockVisible) {
            PlayerCard(
                playerInfo = gamePlayerInfo.playerInfo,
                modifier = Modifier.sharedBounds(
                    sharedContentState = rememberSharedContentState(key = "playerInfo"),
                    animatedVisibilityScope = animatedContentScope,
                ),
                color = gamePlayerInfo.color
            )
        } else {
            Clock(
                clockInfo = gamePlayerInfo.clockInfo,
                modifier = Modifier.sharedBounds(
                    sharedContentState = rememberSharedContentState(key = "playerInfo"),
                    animatedVisibilityScope = animatedContentScope,
                ),
                color = gamePlayerInfo.color
            )
        }
    }
}
