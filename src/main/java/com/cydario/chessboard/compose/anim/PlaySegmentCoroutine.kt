package com.cydario.chessboard.compose.anim

/**
 * The suspend block that [ChessboardAnimator.playSegment] runs for one segment: plays [pieces]
 * with [kind] and returns the animator's result.
 */
internal class PlaySegmentCoroutine(
    private val animator: ChessboardAnimator,
    private val pieces: ArrayList<OwnedMotion>,
    private val kind: KindChange,
) {
    /**
     * Forwards pieces and kind as given; the result type is whatever canApplyMoves returns.
     */
    suspend operator fun invoke() = animator.canApplyMoves(pieces, kind)
}
