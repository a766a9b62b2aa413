/*
 * Draws a static chessboard for a position: a square box with the board background, a highlight on
 * the last move's squares, and the pieces, stacked in that order. Two wrappers size the board to
 * the smaller of the available width and height. One takes a theme directly. The other gets the
 * theme from a theme source and draws nothing while that yields null.
 */
package com.cydario.chessboard.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.cydario.chessboard.compose.render.Board
import com.cydario.chessboard.compose.render.BoardGeometry
import com.cydario.chessboard.compose.render.BoardTheme
import com.cydario.chessboard.compose.render.drawPieces
import com.cydario.chessboard.compose.render.rememberBoardGeometry
import com.cydario.chessboard.compose.state.PieceIdTracker
import com.cydario.chessboard.theme.ChessboardThemeSource

@Composable
fun renderChessboard(
    position: GenericVariant,
    theme: BoardTheme,
    boardSize: Float,
    isFlipped: Boolean,
    showCoordinates: Boolean,
) {
    val geometry = rememberBoardGeometry(boardSize, isFlipped)
    // Piece entries are rebuilt only when the position changes, so recompositions caused by size
    // or flip alone reuse them.
    val pieces = remember(position) { PieceIdTracker.currentPieceEntries(position) }
    Box(modifier = Modifier.size(boardSize.dp)) {
        Board(geometry, theme, Modifier.size(boardSize.dp), showCoordinates)
        // Box children paint in declaration order, so the highlight lies above the squares and
        // below the pieces.
        renderHistoryLayer(
            position = position,
            highlightColor = theme.highlights.highlightColor,
            geometry = geometry,
        )
        drawPieces(pieces, theme, geometry)
    }
}

@Composable
fun renderBoardWithBackground(
    position: GenericVariant,
    chessboardRenderer: BoardTheme,
    modifier: Modifier?,
    flipped: Boolean,
    showLettersAndNumbers: Boolean,
) = BoxWithConstraints(modifier = modifier ?: Modifier, contentAlignment = Alignment.Center) {
    // Taking the minimum keeps the board square and within both bounds; for example, 360 by 640 dp
    // gives a 360 dp board, passed on as a plain Float of dp.
    val boardSize = minOf(this@BoxWithConstraints.maxWidth, this@BoxWithConstraints.maxHeight).value
    renderChessboard(
        position = position,
        theme = chessboardRenderer,
        boardSize = boardSize,
        isFlipped = flipped,
        showCoordinates = showLettersAndNumbers,
    )
}

@Composable
fun renderBoardWithThemeLoader(
    position: GenericVariant,
    chessboardThemeLoader: ChessboardThemeSource,
    modifier: Modifier?,
    flipped: Boolean,
) = BoxWithConstraints(modifier = modifier ?: Modifier, contentAlignment = Alignment.Center) {
    // With no theme yet, the lambda returns early and the box stays empty; this path never shows
    // coordinates.
    val theme = rememberBoardTheme(chessboardThemeLoader) ?: return@BoxWithConstraints
    val boardSize = minOf(this@BoxWithConstraints.maxWidth, this@BoxWithConstraints.maxHeight).value
    renderChessboard(
        position = position,
        theme = theme,
        boardSize = boardSize,
        isFlipped = flipped,
        showCoordinates = false,
    )
}

// Highlights the from and to squares of the last move in the position's history.
@Composable
private fun renderHistoryLayer(
    position: GenericVariant,
    highlightColor: Color,
    geometry: BoardGeometry,
) {
    // An empty history has no last move, so no highlight canvas is composed at all.
    val lastMove = position.history.lastOrNull()?.moveCopy ?: return
    Canvas(Modifier.fillMaxSize()) {
        // Both rectangles are one square wide, placed at the offsets from the geometry, which was
        // built with the flip flag.
        val m = geometry.squareSize
        val size = Size(m, m)
        drawRect(
            color = highlightColor,
            topLeft = geometry.offsetOf(lastMove.fromSquare),
            size = size,
        )
        drawRect(
            color = highlightColor,
            topLeft = geometry.offsetOf(lastMove.toSquare),
            size = size,
        )
    }
}
