/*
 * Holds the dp widths, sp sizes and colors the board renderer reads; BoardHighlightColors takes
 * its default colors from several of these properties.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared rendering constants, built once. Every property returns the same value on each read.
 */
object BoardColors {
    val outlineWidth = 3.dp
    /**
     * The sp sizes scale with the user's font setting, unlike the dp widths beside them.
     */
    val circleBorderSize = 10.sp
    val pieceOutlineSize = 15.sp
    val arrowWidth = 2.dp
    val whiteColor = Color(4294967295L)
    val checkColor = Color(4278190088L)
    val hintColor = Color(4285176642L)
    val checkArrowColor = Color(805306368)
    val legalMoveColor = Color(2155265106L)
    val moveHighlightColor = Color(2132520102)
    val hintHighlightColor = Color(419430400)
    val darkColor = Color(4294177779L)
    val dragHighlightColor = Color(4292823112L)
    val lightColor = Color(2164260659L)
}
