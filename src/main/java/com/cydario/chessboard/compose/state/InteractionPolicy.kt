/*
 * Board input settings; showLegalMoves gates the markers built in buildBoardState.
 */
package com.cydario.chessboard.compose.state

import com.dorvolio.chessboard.vm.movesinput.SideFilter

data class InteractionPolicy(
    val side: SideFilter,
    val enabled: Boolean,
    val showLegalMoves: Boolean,
    val autoPromoteToQueen: Boolean,
)
