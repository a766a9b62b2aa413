/*
 * Commands for presentation: queue a transition, resynchronise to one, or flag an illegal move
 * with an optional check highlight.
 */
package com.cydario.chessboard.compose.state

import com.cydario.chessboard.CheckHighlight

internal sealed class PresentationCommand {
    data class EnqueueTransition(val transition: BoardTransition) : PresentationCommand()

    data class ResyncPresentation(val transition: BoardTransition) : PresentationCommand()

    data class IllegalMove(val check: CheckHighlight?) : PresentationCommand()
}
