/*
 * Decides whether a piece's square may be selected by passing only that square to
 * MoveResolver.canSelectSquare, without examining the piece itself.
 */
package com.cydario.chessboard.compose.input

import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.compose.state.MoveResolver

fun isLegalTarget(
    variant: GenericVariant<*>,
    sideFilter: SideFilter,
    pieceOnSquare: SquarePiece
): Boolean {
    return MoveResolver.canSelectSquare(
        variant,
        sideFilter,
        pieceOnSquare.square
    )
}
