package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.entities.Color

/**
 * No else branch, so a new Color value will not compile until it is mapped here.
 */
fun Color.toHighlightSide() = when (this) {
    Color.WHITE -> SideFilter.WHITE
    Color.BLACK -> SideFilter.BLACK
}
