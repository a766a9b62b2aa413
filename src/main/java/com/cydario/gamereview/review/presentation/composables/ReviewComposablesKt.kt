/*
 * Renders the review's move navigation: a back button, a horizontally scrolling LazyRow of move
 * chips and a forward button. moveNavigation owns the LazyListState and, whenever the selected
 * index or the number of moves changes, calls scrollToMove to bring the selected chip to the
 * viewport center. Each list entry is built by moveListItem, which delegates the chip itself to
 * moveItem; moveItem turns the position and move into SAN, draws the moving piece from the theme
 * and cuts a range out of the SAN text. The selected index and all callbacks come from the caller,
 * so this code only reflects state and reports clicks.
 */
package com.cydario.gamereview.review.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvolio.chessboard.PieceType
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.san.KingsideCastle
import com.dorvolio.chessboard.san.NullMove
import com.dorvolio.chessboard.san.PawnSanMove
import com.dorvolio.chessboard.san.PieceSanMove
import com.dorvolio.chessboard.san.PieceSanMoveWithDisambiguation
import com.dorvolio.chessboard.san.QueensideCastle
import com.dorvolio.chessboard.san.toSanMove
import com.dorvolio.compengine.Classification
import com.cydario.R
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.presentation.composables.BoardPieceImage
import com.cydario.gamereview.ClassificationIcon
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.fadingEdges
import com.cydario.utils_ui.compose.theme.edgeSpacing
import com.cydario.utils_ui.compose.theme.iconDisabled
import com.cydario.utils_ui.compose.theme.iconEnabled
import com.cydario.utils_ui.compose.theme.itemPadding
import com.cydario.utils_ui.compose.theme.itemSpacing
import com.cydario.utils_ui.compose.theme.moveSanText
import com.cydario.utils_ui.compose.theme.selectedMoveBackground
import com.cydario.utils_ui.compose.theme.selectedMoveBorder
import com.cydario.utils_ui.compose.theme.textPrimary

/*
 * BoardLayoutSpec is the move navigation's style. Its Java fields hold, in order: the move chip's
 * size (a packed DpSize), the chip's corner radius, the arrow buttons' size, the move text's size (a
 * packed TextUnit), the classification icon's size and the piece image's size.
 */
internal val BoardLayoutSpec.itemSize: DpSize
    get() = DpSize(Float.fromBits((backgroundColor ushr 32).toInt()).dp, Float.fromBits(backgroundColor.toInt()).dp)
internal val BoardLayoutSpec.chipCornerRadius: Dp get() = boardSize.dp
internal val BoardLayoutSpec.buttonSize: Dp get() = spacing.dp
/**
 * Only the low 32 bits of borderColor are reinterpreted as Float bits; any upper bits do not
 * affect the text size.
 */
internal val BoardLayoutSpec.textSize: TextUnit get() = Float.fromBits(borderColor.toInt()).sp
/**
 * Kept as a raw Float because it is passed unchanged as ClassificationIcon's size.
 */
internal val BoardLayoutSpec.classificationIconSize: Float get() = cornerRadius
internal val BoardLayoutSpec.pieceSize: Dp get() = elevation.dp

/**
 * Draws one fixed-size move chip: an optional classification icon, the moving piece's image and
 * the move text, with a highlight when isActive is true.
 */
@Composable
internal fun moveItem(
    isActive: Boolean,
    style: BoardLayoutSpec,
    classification: Classification?,
    move: PositionAndMove<*>,
    theme: InGameBoardPiecesTheme,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape serves background, border and clip, so the highlight, its outline and the ripple
    // share the same rounded corners.
    val shape = RoundedCornerShape(style.chipCornerRadius)
    // Inactive chips get the empty Modifier, so the modifier chain below stays the same for both
    // states.
    val selectionModifier = if (isActive) {
        Modifier
            .background(selectedMoveBackground, shape)
            .border(1.dp, Color.selectedMoveBorder, shape)
    } else {
        Modifier
    }
    // Order matters: size fixes the chip bounds first, clip comes before clickable so the ripple
    // stays inside the rounded shape, and padding comes after clickable so the whole chip, padding
    // included, responds to taps.
    Row(
        modifier = modifier
            .size(style.itemSize)
            .then(selectionModifier)
            .clip(shape)
            .clickable(interactionSource = null, indication = rippleIndication(), onClick = onClick)
            .padding(horizontal = itemPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a classification no icon is drawn and the piece and text move to the center.
        if (classification != null) {
            ClassificationIcon(classification, size = style.classificationIconSize)
        }
        val sanMove = move.toSanMove()
        // Castling shows the king and pawn moves show the pawn; NullMove and any other SAN type
        // reach else, give null and draw no piece image.
        val pieceKind = when (sanMove) {
            is PieceSanMoveWithDisambiguation -> sanMove.pieceKind
            is PawnSanMove -> PieceType.PAWN
            is KingsideCastle, is QueensideCastle -> PieceType.KING
            is PieceSanMove -> sanMove.pieceKind
            else -> null
        }
        if (pieceKind != null) {
            // first throws NoSuchElementException when the theme has no piece matching the mover's
            // color and this kind, so the theme must hold every kind for both colors.
            val piece = theme.pieces.first { piece ->
                piece.piece.color == move.positionCopy.player && piece.piece.kind == pieceKind
            }
            BoardPieceImage(piece, Modifier.size(style.pieceSize))
        }
        // For piece moves the characters in sanMove.range are removed from the SAN string, e.g.
        // range 0..0 on "Nf3" leaves "f3"; a null range keeps the full string, and every other
        // move type shows its plain SAN.
        val moveText = when (sanMove) {
            is PieceSanMoveWithDisambiguation -> {
                val text = sanMove.toString()
                val range = sanMove.range
                if (range != null) text.replaceRange(range, "") else text
            }
            is PieceSanMove -> {
                // Same as the branch above; it is repeated because the smart cast of sanMove
                // differs between the two types.
                val text = sanMove.toString()
                val range = sanMove.range
                if (range != null) text.replaceRange(range, "") else text
            }
            else -> sanMove.toString()
        }
        // Same font size as the move number in moveListItem, taken from style.textSize.
        ThemedText(
            text = moveText,
            style = TextStyle.moveSanText.copy(fontSize = style.textSize),
            color = Color.textPrimary,
        )
    }
}

/**
 * Scrolls the lazy list so that the midpoint of the item at [index] aligns with the viewport center.
 * If the item is not visible, the list first scrolls to it.
 */
internal suspend fun LazyListState.scrollToMove(index: Int) {
    // Returns the distance in pixels from the viewport center to the item's center, or null when
    // the item is not among the visible items. Example: viewport 0..1000 gives center 500; an item
    // at offset 700 with size 100 has center 750, so the offset is 250 and scrolling by 250 puts
    // its center at 500.
    fun LazyListState.computeMoveOffset(index: Int): Float? {
        val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return null
        val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset).toFloat() / 2f
        val itemCenter = (item.offset + item.size.toFloat() / 2f)
        val offset = itemCenter - viewportCenter
        return offset
    }

    val moveOffset = computeMoveOffset(index)
    // A visible item needs only one animated scroll; a negative offset scrolls backward.
    if (moveOffset != null) {
        animateScrollBy(value = moveOffset)
        return
    }
    // An item that is not visible is first jumped to, then measured again against the new layout;
    // if it still is not found, the method ends without animating.
    scrollToItem(index)
    computeMoveOffset(index)?.let { offset ->
        animateScrollBy(value = offset)
    }
}

/**
 * Inactive buttons get the disabled color and a null onClick, so they cannot be pressed.
 */
@Composable
private fun navigationButton(
    painter: Painter,
    text: String,
    size: Dp,
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Icon(
        painter,
        text,
        modifier,
        size,
        if (isActive) Color.iconEnabled else Color.iconDisabled,
        onClick = if (isActive) onClick else null,
    )
}

/**
 * index is the selected position in moves; it drives which buttons are enabled, which chip is
 * highlighted and where the list scrolls.
 */
@Composable
internal fun moveNavigation(
    index: Int,
    moves: List<Pair<PositionAndMove<*>, Classification?>>,
    theme: InGameBoardPiecesTheme,
    modifier: Modifier,
    style: BoardLayoutSpec,
    onBack: () -> Unit,
    onForward: () -> Unit,
    onMoveClick: (Int) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back is enabled only past the first move, and forward only before the last: with 10
        // moves and index 9, 9 < 9 is false. For an empty list moves.size - 1 is -1, so forward
        // stays disabled.
        val isBackActive = index > 0
        val isForwardActive = index < moves.size - 1
        navigationButton(
            painter = painterResource(R.drawable.ic_mark_bold_chevron_left),
            text = stringResource(R.string.back),
            size = style.buttonSize,
            isActive = isBackActive,
            onClick = onBack,
        )
        // The list state survives recompositions, so the scroll position is not reset when the
        // index changes.
        val listState = rememberLazyListState()
        // Relaunches when the selection moves or a move is added; a scroll still running for the
        // old keys is cancelled first.
        LaunchedEffect(index, moves.size) {
            listState.scrollToMove(index)
        }
        // The same width serves both the fade and the content padding, so the first and last chips
        // can scroll clear of the faded edges.
        val edgeWidth = edgeSpacing
        // weight(1f) gives the list all the width between the two buttons; each edge fades only
        // while the list can still scroll in that direction.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .fadingEdges(edgeWidth, listState.canScrollBackward, listState.canScrollForward),
            state = listState,
            contentPadding = PaddingValues(horizontal = edgeWidth),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One item per move; the selected index is handed on so that moveListItem can mark the
            // matching chip as active.
            items(moves.size, itemContent = moveListItem(moves, style, index, theme, onMoveClick))
        }
        // Mirrors the back button on the right side, enabled by isForwardActive.
        navigationButton(
            painter = painterResource(R.drawable.ic_mark_bold_chevron_right),
            text = stringResource(R.string.forward),
            size = style.buttonSize,
            isActive = isForwardActive,
            onClick = onForward,
        )
    }
}
