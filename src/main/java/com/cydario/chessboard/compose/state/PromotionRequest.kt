package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.variants.GenericVariant

/**
 * Represents a promotion request, holding the pending [moves], the [base] position,
 * and whether the move was triggered by a drag.
 */
data class PromotionRequest(
    val moves: List<RawMovePromotion>,
    val base: GenericVariant<*>,
    val byDrag: Boolean,
)
