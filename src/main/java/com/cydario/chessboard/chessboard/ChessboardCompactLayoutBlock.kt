/*
 * Places the six premeasured children of the compact chessboard layout in one placement pass. The
 * top bar sits at the origin, and the top content and board hug the left edge at their stored y
 * offsets. The left, right and bottom content all share the x offset leftContentX.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class ChessboardCompactLayoutBlock(
    val topBar: Placeable,
    val topContent: Placeable,
    val topContentY: Int,
    val leftContent: Placeable,
    val leftContentX: Int,
    val leftContentY: Int,
    val rightContent: Placeable,
    val rightContentY: Int,
    val bottomContent: Placeable,
    val bottomContentY: Int,
    val chessboard: Placeable,
    val chessboardY: Int,
) : (PlacementScope) -> Unit {
    override fun invoke(p1: PlacementScope) {
        with(p1) {
            topBar.place(0, 0)
            topContent.place(0, topContentY)
            leftContent.place(leftContentX, leftContentY)
            rightContent.place(leftContentX, rightContentY)
            bottomContent.place(leftContentX, bottomContentY)
            chessboard.place(0, chessboardY)
        }
    }
}
