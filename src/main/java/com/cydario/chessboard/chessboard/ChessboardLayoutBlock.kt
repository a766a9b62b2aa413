/*
 * Places the eight premeasured children of the full chessboard layout in one placement pass, using
 * offsets computed by ChessboardMeasurePolicy. The bars and background start at x 0, and a centre
 * column at contentX holds the top content, board and bottom content. The side columns sit at x 0
 * and at rightContentX, both at sideContentY.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class ChessboardLayoutBlock(
    val background: Placeable,
    val topBar: Placeable,
    val topBarY: Int,
    val topContent: Placeable,
    val contentX: Int,
    val topContentY: Int,
    val leftContent: Placeable,
    val sideContentY: Int,
    val chessboard: Placeable,
    val chessboardY: Int,
    val rightContent: Placeable,
    val rightContentX: Int,
    val bottomContent: Placeable,
    val bottomContentY: Int,
    val bottomBar: Placeable,
    val bottomBarY: Int,
) : (PlacementScope) -> Unit {
    override fun invoke(p1: PlacementScope) {
        with(p1) {
            // Among equal z-indices, placement order is draw order, so the background is placed
            // first to stay beneath everything else.
            background.place(0, 0)
            topBar.place(0, topBarY)
            topContent.place(contentX, topContentY)
            leftContent.place(0, sideContentY)
            chessboard.place(contentX, chessboardY)
            rightContent.place(rightContentX, sideContentY)
            bottomContent.place(contentX, bottomContentY)
            bottomBar.place(0, bottomBarY)
        }
    }
}
