/*
 * Draws a pawn-promotion picker over the chessboard. PromotionDialog opens a ChessboardLayer and
 * passes its layer context to PromotionLayerContent, which reads square positions and size from
 * that context. In the Displayed state, a full-size box turns presses into onDismiss calls, and a
 * shadowed column of piece choices is placed at the target square's x offset, aligned to the top
 * or the bottom. Clicking a piece reports its PieceType through onPieceClick; a press outside the
 * column calls onDismiss.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.dorvolio.chessboard.PieceType
import com.dorvolio.entities.Color2
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.presentation.composables.BoardPieceImage
import com.cydario.utils_ui.compose.component.defaultRipple
import com.cydario.utils_ui.compose.theme.pieceCornerRadius
import com.cydario.utils_ui.compose.theme.promotionBackground
import com.cydario.utils_ui.dropShadow

@Composable
private fun BoxScope.PromotionLayerContent(
    displayState: DisplayState,
    onDismiss: () -> Unit,
    resolvedPalette: InGameBoardPiecesTheme,
    onPieceClick: (PieceType) -> Unit,
    context: ChessboardLayerContext
) {
    // Any state other than Displayed draws nothing.
    if (displayState is DisplayState.Displayed) {
        // This box fills the layer and is placed before the pieces column, so the column sits over
        // it; the handler is remembered per onDismiss, so the same instance is reused while the
        // callback stays the same.
        Box(
            modifier = Modifier.matchParentSize()
                .pointerInput(Unit, remember(onDismiss) { PromotionDialogPointerHandler(onDismiss) })
        )

        // The destination comes from the first move only; an empty moves list makes first() throw.
        val targetSquare = displayState.moves.first().to
        val pieceColor = displayState.position.player
        // toInt truncates the pixel x, so 112.7f becomes an offset of 112.
        val xOffsetInt = context.getSquareX(targetSquare).toInt()
        // Only a y of exactly 0f counts as the top row; there the column hangs down from the top,
        // and anywhere else it rises from the bottom.
        val isTopSquare = context.getSquareY(targetSquare) == 0f
        var pieces = displayState.moves.map { it.becomes }
        // Reversing keeps the first move's piece next to the target square: for moves Q, R, B, N a
        // top square shows Q R B N downward, while a bottom square shows N B R Q, so Q sits at the
        // bottom.
        if (!isTopSquare) pieces = pieces.reversed()

        val alignment = if (isTopSquare) {
            Alignment.TopStart
        } else {
            Alignment.BottomStart
        }
        // The offset lambda is remembered per xOffsetInt, so a new one is built only when the x
        // position changes.
        drawPieces(
            squareSize = context.squareSize,
            color = pieceColor,
            modifier = Modifier
                .align(alignment)
                .absoluteOffset(remember(xOffsetInt) { ChessboardOffsetLambda(xOffsetInt) }),
            resolvedPalette = resolvedPalette,
            pieces = pieces,
            onPieceClick = onPieceClick
        )
    }
}

/**
 * Draws the pieces as a rounded, shadowed column in the list's order, from top to bottom; each
 * cell is as large as a board square and reports its own type when clicked.
 */
@Composable
private fun drawPieces(
    squareSize: Float,
    color: Color2,
    modifier: Modifier,
    resolvedPalette: InGameBoardPiecesTheme,
    pieces: List<PieceType>,
    onPieceClick: (PieceType) -> Unit
) {
    // squareSize is in pixels and is converted with the current density: for example, 120f at
    // density 3 gives 40 dp.
    val pieceSize = LocalDensity.current.run { squareSize.toDp() }
    val shape = RoundedCornerShape(pieceCornerRadius)
    Column(
        modifier = modifier
            .dropShadow(shape = shape, blurRadius = 20.dp, offsetY = 8.dp)
            .background(Color.promotionBackground, shape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For each type, the first theme entry with the same kind and color is drawn; if the theme
        // has no such entry, first throws NoSuchElementException.
        pieces.forEach { piece ->
            val resolvedPiece = resolvedPalette.pieces
                .first { it.piece.kind == piece && it.piece.color == color }
            BoardPieceImage(
                resPiece = resolvedPiece,
                modifier = Modifier
                    .size(pieceSize)
                    .clip(shape)
                    .clickable(
                        interactionSource = null,
                        indication = defaultRipple(),
                        onClick = { onPieceClick(piece) }
                    )
            )
        }
    }
}

/**
 * Public entry point: forwards isBoardFlipped to the layer, and leaves both callbacks as no-ops
 * unless the caller supplies them.
 */
@Composable
fun PromotionDialog(
    state: DisplayState,
    theme: InGameBoardPiecesTheme,
    modifier: Modifier = Modifier,
    isBoardFlipped: Boolean = false,
    onPieceClick: (PieceType) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    ChessboardLayout.ChessboardLayer(
        modifier = modifier,
        isBoardFlipped = isBoardFlipped
    ) {
        PromotionLayerContent(
            state,
            onDismiss,
            theme,
            onPieceClick,
            it
        )
    }
}

/**
 * Wraps the suspend pointer loop as a PointerInputEventHandler and holds the onDismiss it reports
 * to.
 */
private class PromotionDialogPointerHandler(
    private val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() { promotionDialogCoroutine(onDismiss) }
}

// Dismisses the dialog whenever a pointer is pressed outside the pieces.
private suspend fun PointerInputScope.promotionDialogCoroutine(
    onDismiss: () -> Unit
) {
    awaitPointerEventScope {
        // Events are awaited in a loop and only each event's first change is checked, so a move
        // or release never dismisses.
        while (true) {
            // Events are read in the Main pass, and only the first change of each event is looked
            // at.
            val change = awaitPointerEvent(PointerEventPass.Main).changes.first()
            // A press counts only on the frame where it goes down, so holding a finger dismisses
            // once.
            if (change.pressed && !change.previousPressed) {
                onDismiss()
                // Consuming the change marks the press as handled for other pointer handlers.
                change.consume()
            }
        }
    }
}
