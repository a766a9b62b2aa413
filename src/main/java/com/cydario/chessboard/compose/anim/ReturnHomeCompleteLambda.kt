/*
 * A suspend callback that, each time it is invoked, plays a ReturnHomeStep for the held state on
 * the runtime's animator.
 */
package com.cydario.chessboard.compose.anim

internal class ReturnHomeCompleteLambda(
    private val runtime: DragRuntime,
    private val state: PieceAnimationState,
) : suspend () -> Unit {

    override suspend fun invoke() {
        runtime.animator().play(ReturnHomeStep(state))
    }
}
