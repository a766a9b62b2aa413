/*
 * Runs the board's intro animation as a coroutine body, passing it the controller's input channel
 * and a callback built around the given mutable state.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.MutableState
import com.cydario.avatar.presentation.intro.DispatchFunction0
import com.cydario.chessboard.compose.anim.ChessboardAnimator
import kotlinx.coroutines.CoroutineScope

internal class ChessboardIntroEffect(
    private val animator: ChessboardAnimator,
    private val controller: BoardController,
    private val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animator.playIntro(controller.inputChannel, DispatchFunction0(1, state))
    }
}
