/*
 * Passes one GamePlayerInfo both to the card-or-clock content from PlayerAnimatedContent, which
 * AnimatedContent swaps whenever isClockVisible flips, and to the connection check that layers a
 * badge over that content.
 */
package com.cydario.chessboard.player.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.cydario.R
import com.cydario.chessboard.player.ConnectionStatus
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.theme.smallSpacing

/**
 * Shows either the player card or the clock, switched with a shared transition.
 * While the connection is poor or lost, a low connection badge is drawn at the top end.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun showPlayerStatus(
    gamePlayerInfo: GamePlayerInfo,
    modifier: Modifier = Modifier,
    isClockVisible: Boolean,
) {
    // As a Box, the badge child declared later draws above the animated content and can align to
    // its corner.
    Box(
        modifier = modifier,
    ) {
        // Supplies the SharedTransitionScope passed as this below; card and clock share the key
        // "playerInfo", so the outgoing bounds morph into the incoming ones.
        SharedTransitionLayout {
            AnimatedContent(
                targetState = isClockVisible,
                content = PlayerAnimatedContent(this, gamePlayerInfo),
            )
        }
        // Any other status leaves the badge out.
        if (gamePlayerInfo.connectionIndicator == ConnectionStatus.POOR_CONNECTION ||
            gamePlayerInfo.connectionIndicator == ConnectionStatus.DISCONNECTED
        ) {
            // Positive x and negative y offsets move the badge smallSpacing right and up, so it
            // overhangs the top end corner.
            Icon(
                painter = painterResource(id = R.drawable.ic_low_connection_pip),
                modifier = Modifier.align(Alignment.TopEnd)
                    .offset(
                        x = smallSpacing,
                        y = -smallSpacing
                    ),
                contentDescription = null,
            )
        }
    }
}
