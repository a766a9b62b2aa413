/*
 * Data record of a short castle's king start, rook start and king target squares.
 */
package com.dorvolio.chessboard

data class RawMoveShortCastle(
    override val kingFrom: Square,
    override val rookFrom: Square,
    override val kingTo: Square,
) : CastlingMove(kingFrom, rookFrom, kingTo) {


}
