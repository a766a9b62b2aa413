/*
 * Draws board pieces with Coil. BoardPieceImage takes one ImageLoader from BoardPieceImages,
 * builds a request from the piece's asset URL, and hands both to AsyncImage with a description
 * chosen by piece kind. The loader is built once per process from the application context, with a
 * disk cache in FileManager's persistent board_pieces directory. Each request logs its outcome,
 * and inspection mode skips loading entirely.
 */
package com.cydario.avatar.presentation.composables

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.dorvolio.chessboard.PieceType
import com.cydario.R
import com.cydario.avatar.model.BoardPiece
import com.cydario.logging.Log2
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.cache.FileManager
import com.cydario.utils.cache.FileManagerDiskCache

/**
 * Draws one board piece image, loaded through the shared image loader.
 */
@Composable
fun BoardPieceImage(
    resPiece: BoardPiece,
    modifier: Modifier = Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
) {
    // When the local flag is set, the bundled white pawn bitmap is drawn instead of loading the piece
    if (LocalInspectionMode.current) {
        val resources = LocalResources.current
        // Keyed on Resources, so the raw stream is opened and decoded once per Resources instance
        // rather than on every recomposition. use closes the stream even if decoding throws.
        val bitmap = remember(resources) {
            resources.openRawResource(R.raw.default_piece_white_pawn).use {
                BitmapFactory.decodeStream(it)
            }.asImageBitmap()
        }
        Image(bitmap, null, modifier)
        // Returning here means no image loader or request is created in this mode.
        return
    }
    val context = LocalContext.current
    val imageLoader = BoardPieceImages.rememberImageLoader()
    // Only the piece decides whether the request is rebuilt. A new modifier or onState keeps the
    // stored request.
    val imageRequest = remember(resPiece) { with(BoardPieceImages) { resPiece.toImageRequest(context) } }
    // There is no else branch, so this when must cover every PieceType value; a new kind needs a
    // string here before the code compiles.
    val description = when (resPiece.piece.kind) {
        PieceType.KING -> stringResource(R.string.king)
        PieceType.QUEEN -> stringResource(R.string.queen)
        PieceType.ROOK -> stringResource(R.string.rook)
        PieceType.BISHOP -> stringResource(R.string.bishop)
        PieceType.KNIGHT -> stringResource(R.string.knight)
        PieceType.PAWN -> stringResource(R.string.pawn)
    }
    AsyncImage(
        model = imageRequest,
        contentDescription = description,
        imageLoader = imageLoader,
        modifier = modifier,
        onState = onState,
    )
}

/**
 * Shares one image loader across every board piece image.
 */
object BoardPieceImages {
    /**
     * Read without the lock and written only inside it. Volatile makes a loader written by one
     * thread visible to an unlocked read on another.
     */
    @Volatile
    private var cachedImageLoader: ImageLoader? = null
    private val imageLoaderLock = Any()

    @Composable
    fun rememberImageLoader(): ImageLoader {
        val context = LocalContext.current
        return remember(context) {
            // Checked again inside the lock, so two threads that both saw null build only one
            // loader.
            cachedImageLoader ?: synchronized(imageLoaderLock) {
                cachedImageLoader ?: run {
                    // The loader is kept in a process-wide field, so it is built from the
                    // application context rather than the composable's context.
                    val applicationContext = context.applicationContext
                    ImageLoader.Builder(applicationContext)
                        .diskCache {
                            FileManagerDiskCache(FileManager(applicationContext).resolve("board_pieces", CacheMode.Persistent))
                        }
                        .build()
                        .also { cachedImageLoader = it }
                }
            }
        }
    }

    @JvmStatic
    fun BoardPiece.toImageRequest(context: Context): ImageRequest {
        // Named copy of the receiver, because inside the listener object below this refers to the
        // listener.
        val boardPiece = this
        return ImageRequest.Builder(context)
            .data(boardPiece.asset.url)
            .diskCacheKey(boardPiece.key)
            .listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    Log2.errorWithThrowable("BoardPieceImage", result.throwable, "Failed to load board piece: ${boardPiece.key}")
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    // dataSource shows whether the image came from memory, disk or network.
                    Log2.debug("BoardPieceImage", "Board piece: ${boardPiece.key}, source: ${result.dataSource}")
                }
            })
            .build()
    }
}
