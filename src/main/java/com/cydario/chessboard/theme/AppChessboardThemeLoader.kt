/*
 * Turns the user's equipped board and piece selections into themes for two renderers: a Compose
 * BoardTheme and a view-based ChessBoardTheme. Each image is fetched through the asset manager
 * under its code plus ".webp" and downloaded when missing. If assets cannot be loaded, a build
 * falls back to the manager's default board and pieces, and then to themes built from the context.
 * The Compose theme is built by one shared flow that rebuilds whenever the equipped pair changes.
 * The view theme comes from a separate cold flow, and the two paths treat missing pieces
 * differently.
 */
package com.cydario.chessboard.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.ColorUtils
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.v2.SquareStyle
import com.cydario.avatar.model.BoardsAndPiecesManager
import com.cydario.avatar.model.InGameBoardPiecesTheme
import com.cydario.avatar.model.InGameChessboardTheme
import com.cydario.chessboard.compose.render.BoardBackground
import com.cydario.chessboard.compose.render.BoardHighlightColors
import com.cydario.chessboard.compose.render.BoardTheme
import com.cydario.chessboard.compose.render.BoardThemeLoader
import com.cydario.utils.cache.AssetManager
import com.cydario.utils.cache.CacheMode
import com.cydario.utils_ui.BitmapLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

/**
 * Loads the board/piece assets selected by the user from the asset manager and builds themes
 * for both the Compose and Android-View renderers.
 */
internal class AppChessboardThemeLoader(
    private val assetManager: AssetManager,
    private val boardsAndPiecesManager: BoardsAndPiecesManager,
    private val context: Context,
    ioScope: CoroutineScope,
) : ChessboardThemeSource {

    /**
     * Serves two roles: it is the parser delegate that decodes straight to a Bitmap in
     * buildThemeWithFallback, and the decoder for raw bytes in loadPieceBitmap.
     */
    private val bitmapUtils = BitmapLoader

    // if board or pieces are freshly downloaded we should push them down the stream
    private val themeFlow = boardsAndPiecesManager.state
        .map { it.equippedChessboardTheme to it.equippedBoardPiecesTheme }
        .distinctUntilChanged()
        .mapLatest { (boardTheme, pieceTheme) -> loadThemeAndPieces(boardTheme, pieceTheme).theme }
        .flowOn(Dispatchers.Default)
        .shareIn(ioScope, started = SharingStarted.Eagerly, replay = 1)

    /**
     * Reads the manager's current snapshot directly, so while themeFlow is still loading this can
     * name pieces that differ from the ones being rendered.
     */
    override fun getPiecesTheme(): InGameBoardPiecesTheme = boardsAndPiecesManager.state.value.equippedBoardPiecesTheme

    /**
     * This flow is cold and has no flowOn, so each collector runs its own builds in its own
     * context. mapLatest cancels an unfinished build when the equipped pair changes, and
     * distinctUntilChanged skips state emissions that leave the pair equal.
     */
    override fun getBoardStyle(): Flow<ChessBoardTheme> = boardsAndPiecesManager.state
        .map { it.equippedChessboardTheme to it.equippedBoardPiecesTheme }
        .distinctUntilChanged()
        .mapLatest { (boardTheme, piecesTheme) -> buildThemeWithFallback(boardTheme, piecesTheme) }

    /**
     * Loading is started eagerly with replay 1, so it runs once however many collectors there are,
     * and a late collector receives the last built theme straight away.
     */
    override fun getRenderStateFlow(): Flow<BoardTheme> = themeFlow

    /**
     * Loads the [BoardTheme] for the supplied board and piece assets from the asset manager. If
     * anything is missing, the defaults are used.
     */
    override suspend fun updateRenderState(
        boardTheme: InGameChessboardTheme,
        piecesTheme: InGameBoardPiecesTheme,
    ): BoardTheme = withContext(Dispatchers.Default) {
        // The result goes only to the caller and is not emitted into themeFlow. The completeness
        // flag is dropped.
        loadThemeAndPieces(boardTheme, piecesTheme).theme
    }

    /**
     * Recursion is at most one level deep, because the fallback call passes the default pair, and
     * for that pair the fallback branch returns without recursing.
     */
    private suspend fun loadThemeAndPieces(
        boardTheme: InGameChessboardTheme,
        piecesTheme: InGameBoardPiecesTheme,
    ): LoadedTheme {
        // The board image is fetched through the same byte loader used for pieces, with the
        // board's code, version and url.
        val boardBitmap = loadPieceBitmap(
            code = boardTheme.board.code,
            version = boardTheme.version,
            key = boardTheme.board.url,
        )
        // Pieces that fail to load are dropped here, so a gap shows up only as a smaller map in
        // the size check below.
        val pieceImages = piecesTheme.pieces.mapNotNull {
            val bitmap = loadPieceBitmap(it.asset.code, it.version, it.asset.url)
            if (bitmap != null) {
                it.piece to bitmap.asImageBitmap()
            } else {
                null
            }
        }.toMap()

        // Any gap triggers the fallback, not just total failure. For example, 11 of 12 pieces
        // loaded gives 11 != 12. Two entries for the same piece also shrink the map, because toMap
        // keeps the last one.
        if (boardBitmap == null || pieceImages.size != piecesTheme.pieces.size) {
            // bitmap size not same, try to load local/offline
            if (boardTheme == BoardsAndPiecesManager.defaultChessboardTheme
                && piecesTheme == BoardsAndPiecesManager.defaultPiecesTheme
            ) {
                // do not recursively load default defaults
                return LoadedTheme(BoardThemeLoader.loadBoardTheme(context.resources), complete = false)
            } else {
                // if network assets not available load defaults
                return loadThemeAndPieces(
                    BoardsAndPiecesManager.defaultChessboardTheme,
                    BoardsAndPiecesManager.defaultPiecesTheme,
                ).markIncomplete()
            }
        } else {
            // parseColor throws IllegalArgumentException on malformed hex strings, so a bad color
            // field fails the whole load rather than falling back.
            return LoadedTheme(
                theme = BoardTheme(
                    background = BoardBackground.Image(boardBitmap.asImageBitmap()),
                    coordinateOnLightSquare = Color(
                        android.graphics.Color.parseColor(
                            boardTheme.lightSquareFontHexColor
                        )
                    ),
                    coordinateOnDarkSquare = Color(
                        android.graphics.Color.parseColor(
                            boardTheme.darkSquareFontHexColor
                        )
                    ),
                    highlights = BoardHighlightColors(
                        moveHighlight = Color(
                            ColorUtils.setAlphaComponent(
                                android.graphics.Color.parseColor(boardTheme.highlightHexColor),
                                127
                            )
                        ),
                    ),
                    pieces = pieceImages,
                ),
                complete = true,
            )
        }
    }

    /**
     * Builds the [ChessBoardTheme] used by the Android-View renderer, falling back to the default
     * board and pieces when assets are missing.
     */
    suspend fun buildThemeWithFallback(
        boardTheme: InGameChessboardTheme,
        piecesTheme: InGameBoardPiecesTheme,
    ): ChessBoardTheme {
        // The delegate decodes during the read, so the untyped result is cast to Bitmap?.
        @Suppress("UNCHECKED_CAST") val boardBitmap =
            assetManager.readParsedAssetAndDownloadIfMissing(
                assetKey = boardTheme.board.code + ".webp",
                assetUrl = boardTheme.board.url,
                cacheVersion = boardTheme.version,
                assetType = "board_pieces",
                cacheMode = CacheMode.Persistent,
                parserDelegate = bitmapUtils::decode,
            ) as Bitmap?

        if (boardBitmap == null) {
            // If even the default board is unavailable, context-based defaults are returned, and
            // piecesTheme is ignored.
            if (boardTheme == BoardsAndPiecesManager.defaultChessboardTheme) {
                return ChessBoardTheme.ThemeFactory.fromContext(context)
            }
            // A missing non-default board also replaces the pieces with the defaults, even if the
            // user's pieces could have loaded.
            return buildThemeWithFallback(
                BoardsAndPiecesManager.defaultChessboardTheme,
                BoardsAndPiecesManager.defaultPiecesTheme,
            )
        }
        // Unlike loadThemeAndPieces, a partial set is kept. For example, with 3 of 12 pieces
        // missing, a 9-entry map is passed on.
        val pieceImages = piecesTheme.pieces.mapNotNull {
            val bitmap = assetManager.readParsedAssetAndDownloadIfMissing(
                assetKey = it.asset.code + ".webp",
                assetUrl = it.asset.url,
                cacheVersion = it.version,
                assetType = "board_pieces",
                cacheMode = CacheMode.Persistent,
                parserDelegate = bitmapUtils::decode,
            ) as Bitmap?

            if (bitmap != null) {
                it.piece to BitmapDrawable(context.resources, bitmap)
            } else {
                null
            }
        }.toMap()

        // Only a completely empty set falls back, and only once. With the default pieces the
        // condition is false, so an empty map can reach withBoardColors.
        val newPiecesTheme = if (pieceImages.isEmpty() && piecesTheme != BoardsAndPiecesManager.defaultPiecesTheme) {
            return buildThemeWithFallback(
                boardTheme,
                BoardsAndPiecesManager.defaultPiecesTheme
            )
        } else {
            pieceImages
        }
        // Starts from the context defaults and overrides the board background, the coordinate
        // colors, the highlight (alpha 127 of 255, about half opaque) and the piece graphics.
        return ChessBoardTheme.ThemeFactory.fromContext(context).withBoardColors(
            background = SquareStyle.Graphics(boardBitmap),
            lightSquareCoordinateColor = android.graphics.Color.parseColor(boardTheme.lightSquareFontHexColor),
            darkSquareCoordinateColor = android.graphics.Color.parseColor(boardTheme.darkSquareFontHexColor),
            moveHighlightColor = ColorUtils.setAlphaComponent(
                android.graphics.Color.parseColor(boardTheme.highlightHexColor),
                127
            ),
            piecesGraphics = newPiecesTheme,
        )
    }

    /**
     * The identity delegate makes the asset manager return raw bytes, and decoding happens
     * afterwards. Null means the asset could be neither read nor downloaded.
     */
    private suspend fun loadPieceBitmap(
        code: String,
        version: Int,
        key: String
    ): Bitmap? {
        val pieceBytes = assetManager.readParsedAssetAndDownloadIfMissing(
            assetKey = code + ".webp",
            assetUrl = key,
            cacheVersion = version,
            assetType = "board_pieces",
            cacheMode = CacheMode.Persistent,
            parserDelegate = { bytes: ByteArray -> bytes },
        ) as ByteArray?

        return if (pieceBytes != null) {
            bitmapUtils.decode(pieceBytes)
        } else {
            null
        }
    }

    /**
     * complete is true only when the requested board and every requested piece loaded.
     */
    private data class LoadedTheme(
        val theme: BoardTheme,
        val complete: Boolean,
    ) {
        /**
         * Lets a fallback that succeeded with the default pair still report that the requested
         * theme was not used.
         */
        fun markIncomplete(): LoadedTheme = LoadedTheme(theme, complete = false)
    }
}
