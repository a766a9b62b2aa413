/*
 * Pairs a side filter with a premove setting for allowed moves.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.vm.movesinput.SideFilter

data class AllowedMovesSetting(
    val side: SideFilter,
    val premoves: PremoveSetting,
)
