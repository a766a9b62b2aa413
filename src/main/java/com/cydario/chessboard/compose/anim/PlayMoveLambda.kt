package com.cydario.chessboard.compose.anim

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of the play-move lambda.
 * Launches one animation towards [Offset.Zero] for each entry of [AnimationQueue.pendingAnimations].
 */
internal class PlayMoveLambda(
    private val animationSet: AnimationQueue,
    private val pieces: ClassicAnimationSet,
) {
    fun invokeSuspend(moveScope: CoroutineScope) {
        animationSet.pendingAnimations.forEach { pending ->
            val spec = if (pending.reversed) pieces.checkAnimation
                       else pieces.speedAnimation
            // Each entry gets its own coroutine, so all pending animations run together and this
            // call returns without waiting for them.
            moveScope.launch {
                pending.handle.offsetAnimatable.animateTo(targetValue = Offset.Zero, animationSpec = spec)
            }
        }
    }
}
