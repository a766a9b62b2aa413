/*
 * Draws a chessboard as a grid of equally weighted, empty boxes whose only content is
 * accessibility semantics and a test tag per square. drawBoard builds localized piece names once
 * per resources instance and lays the squares out in an orientation chosen by flipped. It hands
 * each square its piece from position.board, its selection flag and the shared click callback to
 * drawSquare. drawSquare packs these into a SquareSemanticsBlock, remembered so the semantics
 * lambda stays the same object until one of its inputs changes.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection
import com.dorvolio.chessboard.File2
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.Rank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareRegistry
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.entities.Color2
import com.cydario.R

@Composable
private fun drawSquare(
    square: Square,
    piece: Piece?,
    selected: Boolean,
    onClick: ((Square) -> Unit)?,
    labels: Map<Piece, String>,
    modifier: Modifier,
) {
    val label = square.toString()
    // Keyed on every input, so a recomposition with the same piece, selection and callback reuses
    // the block, while a new onClick lambda instance on each recomposition would rebuild it every
    // time.
    val block = remember(piece, label, labels, selected, onClick, square) {
        SquareSemanticsBlock(
            label = label,
            piece = piece,
            selected = selected,
            onClick = onClick,
            labels = labels,
            square = square,
        )
    }
    // The tag embeds square.toString(), so tests find a square by that text.
    Box(
        modifier = modifier
            .testTag("square_${label}")
            .semantics(properties = block),
    )
}

@Composable
fun drawBoard(
    position: GenericVariant,
    flipped: Boolean,
    modifier: Modifier,
    selected: Square?,
    onClick: ((Square) -> Unit)?,
) {
    val resources = LocalResources.current
    // Each label is the color string, a space, then the kind string, and the map is rebuilt only
    // when the resources instance changes.
    val labels = remember(resources) {
        Piece.entries.associateWith { piece ->
            "${
                when (piece.color) {
                    Color2.WHITE -> resources.getString(R.string.white)
                    Color2.BLACK -> resources.getString(R.string.black)
                }
            } ${
                when (piece.kind) {
                    PieceType.PAWN -> resources.getString(R.string.pawn)
                    PieceType.KNIGHT -> resources.getString(R.string.knight)
                    PieceType.BISHOP -> resources.getString(R.string.bishop)
                    PieceType.ROOK -> resources.getString(R.string.rook)
                    PieceType.QUEEN -> resources.getString(R.string.queen)
                    PieceType.KING -> resources.getString(R.string.king)
                }
            }"
        }
    }
    // The outer list walks File2 entries, reversed unless flipped, and the inner list walks Rank
    // entries, reversed when flipped; the Column draws the outer lists top to bottom and each Row
    // draws its inner list left to right.
    val rows = remember(flipped) {
        (if (flipped) File2.entries else File2.entries.reversed()).map { rank ->
            (if (flipped) Rank.entries.reversed() else Rank.entries).map { file ->
                SquareRegistry.getSquare(file, rank)
            }
        }
    }
    val viewConfiguration = LocalViewConfiguration.current
    val delegating = remember(viewConfiguration) { DelegatingViewConfiguration(viewConfiguration) }
    // Forcing left-to-right keeps the square order the same under right-to-left locales.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalViewConfiguration provides delegating,
    ) {
        Column(modifier) {
            rows.forEach { squaresRow ->
                Row(Modifier.weight(1f).fillMaxWidth()) {
                    squaresRow.forEach { square ->
                        drawSquare(
                            modifier = Modifier.weight(1f).fillMaxHeight(),
                            piece = position.board[square],
                            square = square,
                            labels = labels,
                            onClick = onClick,
                            selected = square == selected,
                        )
                    }
                }
            }
        }
    }
}
