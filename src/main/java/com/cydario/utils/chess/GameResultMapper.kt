/*
 * Collapses each GameResult into a coarse GameResultKind. The when has no else branch, so adding a
 * GameResult entry stops compilation until that entry is mapped here.
 */
package com.cydario.utils.chess

fun GameResult.toOutcome(): GameResultKind = when (this) {
    GameResult.WON -> GameResultKind.WON
    GameResult.CHECKMATED,
    GameResult.CHECKED_FOR_THE_3RD_TIME,
    GameResult.TIMEOUT,
    GameResult.RESIGNED,
    GameResult.LOST,
    GameResult.ABANDONED -> GameResultKind.LOST

    // STALEMATE and the timeout-versus-insufficient-material case count as draws, not losses.
    GameResult.DRAW_AGREED,
    GameResult.DRAW_BY_REPETITION,
    GameResult.STALEMATE,
    GameResult.DRAW_BY_INSUFFICIENT_MATERIAL,
    GameResult.DRAW_BY_50_MOVE_RULE,
    GameResult.DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL -> GameResultKind.DRAW

    GameResult.ABORTED -> GameResultKind.ABORTED
}
