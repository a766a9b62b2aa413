/*
 * Cross-fades between the true and false content of visible. For each value it composes
 * PlayerAnimatedContent with that value, the player info and the enclosing SharedTransitionScope.
 */
package com.cydario.chessboard.player.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cydario.chessboard.player.GamePlayerInfo

@Composable
fun SharedTransitionScope.SharedTransitionLayoutContent(
    visible: Boolean,
    gamePlayerInfo: GamePlayerInfo,
) {
    // While the fade runs, both values are composed at once, so PlayerAnimatedContent gets true
    // and false side by side.
    AnimatedContent(
        targetState = visible,
        transitionSpec = ({
            fadeIn() togetherWith fadeOut()
        }),
        contentAlignment = Alignment.Center,
    ) { targetState ->
        PlayerAnimatedContent(targetState, gamePlayerInfo, this@SharedTransitionLayoutContent)
    }
}
