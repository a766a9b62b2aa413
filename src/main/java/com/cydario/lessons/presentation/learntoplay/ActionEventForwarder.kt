/*
 * Adapts an untyped callback into screen events, chosen by mode. Mode 0 casts the argument to a
 * chessboard state and sends OnBoardSettled; any other mode casts it to a String and sends a login
 * password-input event.
 */
package com.cydario.lessons.presentation.learntoplay

import com.cydario.onboarding.presentation.authentication.LoginViewModel

private class ActionEventForwarder(
    private val mode: Int,
    private val onEvent: (Any) -> Unit
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The cast is not checked against mode, so an argument of the wrong type throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val boardState = p1 as com.dorvolio.chessboard.v2.ChessBoardState
                onEvent(LearnToPlayViewModel.Event.OnBoardSettled(boardState))
            }
            else -> {
                val pw = p1 as String
                onEvent(LoginViewModel.Event.OnPasswordInput(pw))
            }
        }
    }
}
