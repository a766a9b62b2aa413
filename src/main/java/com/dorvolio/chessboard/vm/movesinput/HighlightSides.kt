package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.entities.Color2

/**
 * No else branch, so a new Color2 value will not compile until it is mapped here.
 */
fun Color2.toHighlightSide() = when (this) {
    Color2.WHITE -> SideFilter.WHITE
    Color2.BLACK -> SideFilter.BLACK
}
