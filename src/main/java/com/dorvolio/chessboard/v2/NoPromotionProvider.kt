/*
 * PromotionIndexProvider that returns null for every promotion piece type.
 */
package com.dorvolio.chessboard.v2

internal object NoPromotionProvider : PromotionIndexProvider {

    override fun indexOfPromotion(type: PromotionPiece): Int? = null
}
