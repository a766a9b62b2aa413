package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.v2.ChessBoardState

/**
 * Immutable snapshot of board, policy, and in-progress selection, drag and promotion.
 */
internal data class BoardState(
    val board: ChessBoardState,
    val policy: InteractionPolicy,
    val selection: Selection?,
    val drag: DragState?,
    val promotion: PromotionRequest?,
    val hints: HintConfig,
)
