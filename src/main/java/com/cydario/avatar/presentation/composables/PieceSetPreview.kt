/*
 * Renders a preview of a chessboard theme: the board image fills a 3:2 box, with a two-by-three
 * grid on top showing one piece per type in the chosen color. Each image adds its key to a shared
 * loaded set when it finishes. Once that set covers every expected asset, or the wait coroutine
 * sets its flag, the preview fades in over 300 ms while a gray placeholder fades out. In
 * inspection mode everything counts as ready at once.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.dorvolio.chessboard.PieceType
import com.dorvolio.entities.PieceColor
import com.cydario.avatar.model.BoardPiece
import com.cydario.avatar.model.ChessboardTheme
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.theme.SpacingSmall

@Composable
fun PieceSetPreview(
    board: ChessboardTheme,
    pieces: List<BoardPiece>,
    pieceColor: PieceColor,
    modifier: Modifier,
) {
    val isInspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    val imageLoader = rememberImageLoader()
    // Rebuilt only when board or context changes; its disk cache key matches backgroundKey, the
    // name under which a successful load is recorded.
    val imageRequest = remember(board, context) {
        ImageRequest.Builder(context)
            .diskCacheKey("${board.inGameModel.key}_preview")
            .data(board.boardImage.url)
            .listener(PreviewImageListener(board, board))
            .build()
    }
    val backgroundKey = "${board.inGameModel.key}_preview"
    // One piece of the chosen color per piece type, in the order of the piece types
    val previewPieces = remember(pieces, pieceColor) {
        // first throws if pieces lacks a piece of pieceColor for some type, so the list must hold
        // the full set for that color.
        PieceType.entries.map { type ->
            pieces.first { it.piece.type == type && it.piece.color == pieceColor }
        }
    }
    // Keys that must load before the preview shows; duplicates collapse, so two pieces sharing a
    // key count once.
    val assets = remember(backgroundKey, previewPieces) {
        buildSet {
            add(backgroundKey)
            previewPieces.forEach { add(it.key) }
        }
    }
    // Not keyed, so keys loaded for earlier assets stay in the set; containsAll still only checks
    // the current ones.
    val assetsLoadState = remember { mutableStateOf(emptySet<String>()) }
    // Both flags are recreated as false whenever the asset set changes, so a new set starts a
    // fresh wait.
    val waitingForAssetsState = remember(assets) { mutableStateOf(false) }
    val waitingTimeExceededState = remember(assets) { mutableStateOf(false) }
    val constraintAssetsReady = isInspectionMode ||
        assetsLoadState.value.containsAll(assets) || waitingForAssetsState.value
    // Restarts whenever the asset set changes, cancelling the previous wait.
    LaunchedEffect(assets) {
        BoardAssetsWaitCoroutine(
            autoReady = isInspectionMode,
            expectedAssets = assets,
            theme = board,
            assetsState = assetsLoadState,
            waitingState = waitingForAssetsState,
            timedOutState = waitingTimeExceededState
        )
    }
    LaunchedEffect(pieces, pieceColor) {
        PieceFilterCoroutine(
            autoReady = isInspectionMode,
            pieces = pieces,
            color = pieceColor,
            appContext = context,
            imageLoader = imageLoader,
        )
    }
    val imageAlpha by animateFloatAsState(
        targetValue = if (constraintAssetsReady) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "imageAlpha",
    )
    // The placeholder alpha is 1 minus imageAlpha, so midway through the fade, at 0.4, the gray
    // shows at 0.6.
    Box(
        modifier = modifier
            .aspectRatio(1.5f)
            .drawBehind {
                // Placeholder behind the preview until it has faded in
                drawRect(color = Color.LightGray, alpha = 1f - imageAlpha)
            },
        contentAlignment = Alignment.Center,
    ) {
        // The spinner appears only while assets are still missing after the timeout flag is set; a
        // ready preview hides it.
        if (!constraintAssetsReady && waitingTimeExceededState.value) {
            LoadingAnimation()
        }
        Box(
            modifier = Modifier.alpha(imageAlpha)
        ) {
            AsyncImage(
                model = imageRequest,
                contentDescription = board.inGameModel.name,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                onState = { state ->
                    if (state is AsyncImagePainter.State.Success) {
                        // Adding to a set makes repeated success callbacks harmless, and assigning
                        // a new set lets Compose see the change.
                        assetsLoadState.value = assetsLoadState.value + backgroundKey
                    }
                },
            )
            // With a 1.5 ratio split into three columns and two rows, each cell is width/3 by
            // height/2, which is square.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1.5f)
            ) {
                // Cells read previewPieces at row * 3 + column; for example, row 1, column 2 gives
                // index 5, so six entries are needed.
                repeat(2) { row ->
                    Row(
                        modifier = Modifier.weight(1f)
                    ) {
                        repeat(3) { column ->
                            val piece = previewPieces[row * 3 + column]
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(SpacingSmall)
                                    .aspectRatio(1f)
                            ) {
                                // The callback records this piece's key so the readiness check can
                                // count it.
                                StaticBoardImage(piece, Modifier.fillMaxSize()) {
                                    assetsLoadState.value = assetsLoadState.value + piece.key
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
