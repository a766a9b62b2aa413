/*
 * Paints the board onto a Compose canvas: first the background, then, if enabled, coordinate
 * labels along the left and bottom edges. The class is itself a DrawScope function, so an instance
 * can be passed straight to Canvas as its draw callback. Square positions come from BoardGeometry,
 * which already accounts for flipping. Label text arrives pre-measured from BoardLabels, so
 * drawing only positions and tints it.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.IntSize
import com.dorvolio.chessboard.File
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.entities.Color2
import kotlin.math.roundToInt

internal class BoardCanvasDraw(
    private val geometry: BoardGeometry,
    private val theme: BoardTheme,
    private val showLabels: Boolean,
    private val labels: BoardLabels,
    private val labelInset: Float,
    private val labelGap: Float,
    private val labelBottomInset: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope): Unit = with(drawScope) {
        val background = theme.background
        when (background) {
            is BoardBackground.Colors -> {
                val squareSizePixels = geometry.squareSize
                val squareSize = Size(squareSizePixels, squareSizePixels)
                // Colors mode draws one rect per square at its geometry offset, and the square's
                // own color picks the light or dark fill.
                for (square in SquareRegistry.getAllSquares()) {
                    drawRect(
                        color = if (square.color == Color2.WHITE) background.lightSquare else background.darkSquare,
                        topLeft = geometry.offsetOf(square),
                        size = squareSize,
                    )
                }
            }

            is BoardBackground.Image -> {
                val boardSizePixels = geometry.boardSizePx.roundToInt()
                // Image mode scales the whole bitmap into a board-sized square at the canvas
                // origin, with the pixel size rounded, e.g. 799.6 px becomes 800.
                drawImage(
                    image = background.bitmap,
                    srcSize = IntSize(background.bitmap.width, background.bitmap.height),
                    dstSize = IntSize(boardSizePixels, boardSizePixels),
                    filterQuality = FilterQuality.Medium,
                )
            }
        }

        if (showLabels) {
            val boardSize = 8 * geometry.squareSize
            // When flipped, the leftmost column is the H file and the bottom row is rank 8, so the
            // labels stay on the visible left and bottom edges.
            val startFile = if (geometry.isFlipped) File.H else File.A
            val startRank = if (geometry.isFlipped) Rank.R8 else Rank.R1
            // рисуем цифры по левому краю
            Rank.entries.forEach { rank ->
                val leftmostSquare = SquareRegistry.getSquare(startFile, rank)
                val rankLabel = labels.getRankLabel(rank)
                val textColor =
                    if (leftmostSquare.color == Color2.WHITE) theme.coordinateOnLightSquare else theme.coordinateOnDarkSquare
                // Each label is tinted by the color of the square beneath it for contrast. Its top
                // is shifted up by the text's first baseline, so the baseline lands labelInset
                // below the square's top edge, labelGap in from the board's left.
                drawText(
                    textLayoutResult = rankLabel,
                    color = textColor,
                    topLeft = Offset(
                        labelGap,
                        geometry.offsetOf(leftmostSquare).y + labelInset - rankLabel.firstBaseline,
                    ),
                )
            }
            // рисуем буквы по низу
            File.entries.forEach { file ->
                val bottomSquare = SquareRegistry.getSquare(file, startRank)
                val fileLabel = labels.getFileLabel(file)
                val textColor =
                    if (bottomSquare.color == Color2.WHITE) theme.coordinateOnLightSquare else theme.coordinateOnDarkSquare
                // File labels are right-aligned in their square: with 100 px squares, labelGap 4
                // and a 10 px wide label, a square at x 200 gives a left edge of 286. The baseline
                // sits labelBottomInset above the board's bottom.
                drawText(
                    textLayoutResult = fileLabel,
                    color = textColor,
                    topLeft = Offset(
                        geometry.offsetOf(bottomSquare).x + geometry.squareSize - labelGap - fileLabel.size.width,
                        boardSize - labelBottomInset - fileLabel.firstBaseline,
                    ),
                )
            }
        }
    }
}
