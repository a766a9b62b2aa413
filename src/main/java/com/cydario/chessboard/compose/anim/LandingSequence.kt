/*
 * An AnimationQueue that always reports the same motion list and calls onLanded on each advance.
 */
package com.cydario.chessboard.compose.anim

internal class LandingSequence(
    private val motions: List<Motion>,
    private val onLanded: () -> Unit,
) : AnimationQueue {

    override fun getPendingAnimations(): List<Motion> = motions

    override fun advance() {
        onLanded()
    }
}
