/*
 * Keeps the user's equipped piece and board themes in a state store and carries out the work its
 * actions ask for. Public methods turn app events such as startup, login, logout and publishing a
 * theme into BoardThemeEvent dispatches. The store's actions flow emits lists of
 * ThemeResourceEvent, and the init block handles them. Handling an action can download image
 * assets into a "board_pieces" cache, call the remote theme services, save themes to
 * ThemePreferences, and dispatch OnMyBoardsPiecesThemeLoaded back into the store.
 * fetchOpponentTheme does not use the store: it returns an opponent's themes directly and falls
 * back to the bundled defaults.
 */
package com.cydario.avatar.model

import android.content.Context
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceType
import com.dorvolio.entities.Color2
import com.cydario.chessboard.theme.ThemePreferences
import com.cydario.logging.Log2
import com.cydario.utils.StateStore
import com.cydario.utils.cache.AssetManager
import com.cydario.utils.cache.CacheMode
import com.cydario.utils.cache.FileManager
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.puzzle.ChessboardThemeService
import app.puzzle.EquipChessboardThemeRequest
import app.puzzle.EquipPieceThemeRequest
import app.puzzle.GetMyChessboardThemeRequest
import app.puzzle.GetMyPieceThemeRequest
import app.puzzle.GetUserChessboardThemeByUsernameRequest
import app.puzzle.GetUserPieceThemeByUsernameRequest
import app.puzzle.ImageFormat
import app.puzzle.PieceThemeService

class BoardsAndPiecesManager internal constructor(
    private val context: Context,
    scope: CoroutineScope,
    private val pieceThemeService: PieceThemeService,
    private val chessboardThemeService: ChessboardThemeService,
    reducer: StateReducerFunction,
    private val userDataStorage: UserProfile,
    private val mapper: AvatarThemeMapper,
    private val assetManager: AssetManager,
    private val filesManager: FileManager,
    private val themeStorage: ThemePreferences,
) {
    /**
     * The initial state holds the default themes, so collectors see a complete pair of themes
     * before any local or remote load has finished.
     */
    private val stateStore = StateStore<BoardsAndPiecesManagerState, BoardThemeEvent, List<ThemeResourceEvent>>(
        logTag = "BoardsAndPiecesManager",
        scope = scope,
        initialState = BoardsAndPiecesManagerState(
            equippedBoardPiecesTheme = defaultPiecesTheme,
            equippedChessboardTheme = defaultChessboardTheme,
        ),
        reducer = { state, event -> reducer(state, event!!) },
    )
    val state: StateFlow<BoardsAndPiecesManagerState> = stateStore.state

    init {
        // Each emission is a list of actions. asFlow plus flattenConcat runs them in list order,
        // and onEach suspends until each handler returns, so two actions never run at the same
        // time. A failing action is logged inside the try, which keeps the collection alive for
        // later actions. Cancellation is passed on instead of being logged, so cancelling the
        // scope still stops the loop.
        stateStore.actions
            .map { actions -> actions.asFlow() }
            .flattenConcat()
            .onEach { action ->
                try {
                    when (action) {
                        is ThemeResourceEvent.EquipThemes ->
                            equipThemes(action.boardPiecesTheme, action.chessboardTheme)
                        is ThemeResourceEvent.FetchRemoteBoardsAndPieces -> fetchRemoteBoardsAndPieces()
                        is ThemeResourceEvent.LoadLocalBoardAndPieces -> loadLocalBoardAndPieces()
                        is ThemeResourceEvent.DownloadThemeResources -> {
                            // Assets are downloaded before pruning. A failed download does not
                            // stop the pruning step that follows.
                            downloadThemeResources(action.boardPiecesTheme, action.chessboardTheme, CacheMode.Persistent)
                            // Pruning keeps the defaults plus the two themes in this action. With
                            // a null theme, files of any earlier non-default theme of that kind
                            // are deleted.
                            removeStaleThemeAssets(action.boardPiecesTheme, action.chessboardTheme)
                        }
                    }
                } catch (e: Exception) {
                    // Lets rethrowIfCancellation handle cancellation first, so only real handler
                    // failures reach the log.
                    e.rethrowIfCancellation()
                    Log2.errorWithThrowable(TAG, e, "Error while handling theme action $action")
                }
            }
            .catch { cause -> Log2.errorWithThrowable(TAG, cause, "Error while handling theme actions") }
            .launchIn(scope)
    }

    /**
     * A null argument means that kind of theme is left alone: it is skipped when downloading,
     * equipping and saving, and it is passed as null in the event. The backend is not contacted
     * unless every requested asset is already in the cache.
     */
    private suspend fun equipThemes(
        boardPiecesTheme: InGameBoardPiecesTheme?,
        chessboardTheme: InGameChessboardTheme?,
    ) {
        val resourcesOk = downloadThemeResources(boardPiecesTheme, chessboardTheme, CacheMode.Persistent)
        if (!resourcesOk) {
            Log2.error(TAG, "onEquipThemes: skipping - failed to download theme resources")
            return
        }
        // Both themes are sent to the backend, even when the first one fails
        val piecesEquipOk = boardPiecesTheme?.let { equipBoardPiecesTheme(boardPiecesTheme.code) } != false
        val boardEquipOk = chessboardTheme?.let { equipChessboardTheme(chessboardTheme.code) } != false
        // Themes are saved and published only when every requested equip succeeded. After a
        // partial failure the backend may already hold one new theme while the app keeps the old
        // ones.
        if (piecesEquipOk && boardEquipOk) {
            boardPiecesTheme?.let { themeStorage.savePiecesTheme(boardPiecesTheme) }
            chessboardTheme?.let { themeStorage.saveBoardTheme(chessboardTheme) }
            BoardThemeEvent.OnMyBoardsPiecesThemeLoaded(
                boardPiecesTheme = boardPiecesTheme,
                chessboardTheme = chessboardTheme,
            ).also(stateStore::dispatchEvent)
        } else {
            Log2.error(TAG, "onEquipThemes: skipping in-app equip - equip on backend failed")
        }
    }

    /**
     * Fetches the pieces theme and then the board theme, each in its own try. A failure of one
     * becomes null without blocking the other. The event is dispatched even when both are null.
     */
    private suspend fun fetchRemoteBoardsAndPieces() {
        Log2.debug(TAG, "onFetchRemoteBoardsAndPieces: fetching pieces")
        val piecesTheme = try {
            pieceThemeService.getMyPieceTheme(
                GetMyPieceThemeRequest(
                    assetImageFormat = ImageFormat.IMAGE_FORMAT_WEBP,
                ),
                mutableMapOf(),
            )?.theme?.let { remoteMyPieceTheme ->
                mapper.toBoardPiecesTheme(remoteMyPieceTheme)
            }
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, e, "Error while fetching pieces theme")
            null
        }

        Log2.debug(TAG, "onFetchRemoteBoardsAndPieces: fetching board")
        val chessboardTheme = try {
            chessboardThemeService.getMyChessboardTheme(
                GetMyChessboardThemeRequest(
                    asset_image_format = ImageFormat.IMAGE_FORMAT_WEBP,
                ),
                mutableMapOf(),
            )?.theme?.let { remoteMyChessboardTheme ->
                mapper.toChessboardTheme(remoteMyChessboardTheme)
            }
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, e, "Error while fetching board theme")
            null
        }

        // Only non-null results are saved, so a failed fetch leaves the previously stored theme in
        // preferences. The event below still carries null for that theme.
        piecesTheme?.inGameModel?.let(themeStorage::savePiecesTheme)
        chessboardTheme?.inGameModel?.let(themeStorage::saveBoardTheme)

        BoardThemeEvent.OnMyBoardsPiecesThemeLoaded(
            boardPiecesTheme = piecesTheme?.inGameModel,
            chessboardTheme = chessboardTheme?.inGameModel,
        ).also(stateStore::dispatchEvent)
    }

    private suspend fun loadLocalBoardAndPieces() {
        // Makes sure the default assets are in the persistent cache before any theme is published.
        // A failure here is only logged.
        sendDefaultBoardPieces()

        val localPieces = themeStorage.readPiecesTheme()
        val localBoard = themeStorage.readBoardTheme()
        // Stored themes are only used when both of them are present
        val (pieces, board) = if (localPieces == null || localBoard == null) {
            defaultPiecesTheme to defaultChessboardTheme
        } else {
            localPieces to localBoard
        }

        Log2.debug(TAG, "onLoadLocalBoardAndPieces: pieces $pieces")
        Log2.debug(TAG, "onLoadLocalBoardAndPieces: chessboard $board")
        BoardThemeEvent.OnMyBoardsPiecesThemeLoaded(
            boardPiecesTheme = pieces,
            chessboardTheme = board,
        ).also(stateStore::dispatchEvent)
    }

    /**
     * Deletes every file under the persistent "board_pieces" cache except those named in the keep
     * list. Each entry pairs a "<code>.webp" file name with its theme version, which are the same
     * key and version that downloadThemeResources uses.
     */
    private fun removeStaleThemeAssets(
        boardPiecesTheme: InGameBoardPiecesTheme?,
        chessboardTheme: InGameChessboardTheme?,
    ) {
        val assetNamesToKeep = buildList {
            addAll(defaultPiecesTheme.toPairList())
            add(defaultChessboardTheme.toPairWithFileName())
            boardPiecesTheme?.let { addAll(it.toPairList()) }
            chessboardTheme?.let { add(it.toPairWithFileName()) }
        }

        // Returns the number of deleted files, and that count is only used for logging.
        val count = assetManager.deleteAvatarsExcept(
            exceptions = assetNamesToKeep,
            cacheRootDir = "board_pieces",
            cacheMode = CacheMode.Persistent
        )
        Log2.debug(TAG, "removeStaleThemeAssets: removed $count stale asset file(s)")
    }

    /**
     * Sends the pieces code to the backend. A null code is sent as an empty string. Returns true
     * only when the call did not throw.
     */
    private suspend fun equipBoardPiecesTheme(code: String?): Boolean {
        Log2.debug(TAG, "equipBoardPiecesTheme: $code")
        // runCatching also catches CancellationException, so onFailure below rethrows it instead
        // of reporting it as an ordinary failure.
        val result = runCatching {
            pieceThemeService.equipPieceTheme(EquipPieceThemeRequest(code.orEmpty()), mutableMapOf())
        }
        if (result.isSuccess) {
            Log2.debug(TAG, "equipBoardPiecesTheme: successfully sent new pieces to the server")
        }
        result.onFailure { e ->
            e.rethrowIfCancellation()
            Log2.error(TAG, "equipBoardPiecesTheme: failed when sending new pieces to the server", e)
        }
        return result.isSuccess
    }

    /**
     * Same contract as equipBoardPiecesTheme, but for the chessboard service.
     */
    private suspend fun equipChessboardTheme(code: String?): Boolean {
        Log2.debug(TAG, "equipChessboardTheme: $code")
        val result = runCatching {
            chessboardThemeService.equipChessboardTheme(EquipChessboardThemeRequest(code.orEmpty()), mutableMapOf())
        }
        if (result.isSuccess) {
            Log2.debug(TAG, "equipChessboardTheme: successfully sent new chessboard to the server")
        }
        result.onFailure { e ->
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, e, "equipChessboardTheme: failed when sending new chessboard to the server")
        }
        return result.isSuccess
    }

    /**
     * Downloads the default assets on the IO dispatcher and ignores the Boolean result. A missing
     * default asset therefore does not stop loadLocalBoardAndPieces from publishing stored themes.
     */
    private suspend fun sendDefaultBoardPieces() {
        try {
            withContext(Dispatchers.IO) {
                downloadThemeResources(defaultPiecesTheme, defaultChessboardTheme, CacheMode.Persistent)
            }
        } catch (e: Exception) {
            e.rethrowIfCancellation()
            Log2.errorWithThrowable(TAG, e, "Failed to extract default board pieces")
        }
    }

    /**
     * Ensures each asset is in the cache, keyed "<code>.webp" and versioned by its theme's
     * version. The per-piece version field is not used. Downloading continues after a failure so
     * every missing asset gets a try. The method returns false if any asset came back null. With
     * both themes null it does nothing and returns true.
     */
    private suspend fun downloadThemeResources(
        boardPiecesTheme: InGameBoardPiecesTheme?,
        chessboardTheme: InGameChessboardTheme?,
        cacheMode: CacheMode,
    ): Boolean {
        var success = true

        chessboardTheme?.let {
            Log2.debug(TAG, "onDownloadThemeResources: fetching board, if needed: ${chessboardTheme.board}")
            val imageFile = "${chessboardTheme.board.code}.webp"
            val data = assetManager.readParsedAssetAndDownloadIfMissing(
                assetKey = imageFile,
                assetUrl = chessboardTheme.board.url,
                cacheVersion = chessboardTheme.version,
                assetType = "board_pieces",
                cacheMode = cacheMode,
                parserDelegate = { it }
            )
            if (data == null) {
                Log2.error(TAG, "onDownloadThemeResources: failed to fetch board ${chessboardTheme.board}")
                success = false
            }
        }

        boardPiecesTheme?.let {
            for (piece in boardPiecesTheme.pieces) {
                Log2.debug(TAG, "onDownloadThemeResources: fetching piece, if needed: ${piece.asset}")
                val imageFile = "${piece.asset.code}.webp"
                val data = assetManager.readParsedAssetAndDownloadIfMissing(
                    assetKey = imageFile,
                    assetUrl = piece.asset.url,
                    cacheVersion = boardPiecesTheme.version,
                    assetType = "board_pieces",
                    cacheMode = cacheMode,
                    parserDelegate = { it }
                )
                if (data == null) {
                    Log2.error(TAG, "onDownloadThemeResources: failed to fetch piece ${piece.asset}")
                    success = false
                }
            }
        }

        return success
    }

    /**
     * Looks up the opponent's board theme and then the pieces theme by username on the IO
     * dispatcher, and downloads their assets into CacheMode.Cache rather than the persistent
     * cache. It never throws for ordinary failures: any error gives both defaults.
     */
    suspend fun fetchOpponentTheme(
        opponentUsername: String,
    ): Pair<InGameChessboardTheme, InGameBoardPiecesTheme> {
        return withContext(Dispatchers.IO) {
            Log2.debug(TAG, "fetchOpponentTheme: for username $opponentUsername")

            try {
                val opponentChessboardTheme = chessboardThemeService.getUserChessboardThemeByUsername(
                    request = GetUserChessboardThemeByUsernameRequest(
                        username = opponentUsername,
                        assetImageFormat = ImageFormat.IMAGE_FORMAT_WEBP,
                    ),
                    mutableMapOf(),
                )?.theme?.let { mapper.toChessboardTheme(it) }?.inGameModel

                Log2.debug(TAG, "fetchOpponentTheme: opponent's board theme: ${opponentChessboardTheme?.code}")

                val opponentPiecesTheme = pieceThemeService.getUserPieceThemeByUsername(
                    request = GetUserPieceThemeByUsernameRequest(
                        username = opponentUsername,
                        assetImageFormat = ImageFormat.IMAGE_FORMAT_WEBP,
                    ),
                    mutableMapOf(),
                )?.theme?.let { mapper.toBoardPiecesTheme(it) }?.inGameModel

                Log2.debug(TAG, "fetchOpponentTheme: opponent's pieces theme: ${opponentPiecesTheme?.code}")

                Log2.debug(TAG, "fetchOpponentTheme: onDownloadThemeResources()")
                val resourcesOk = downloadThemeResources(opponentPiecesTheme, opponentChessboardTheme, CacheMode.Cache)
                // Throwing sends control to the catch, so a partly downloaded opponent theme is
                // replaced by both defaults instead of being returned half usable.
                if (!resourcesOk) throw Exception("Failed to download opponent's theme resources")

                // Mixed results are possible. For example, no board theme and a downloaded pieces
                // theme returns the default board with the opponent's pieces.
                return@withContext (opponentChessboardTheme ?: defaultChessboardTheme) to (opponentPiecesTheme
                    ?: defaultPiecesTheme)
            } catch (e: Exception) {
                e.rethrowIfCancellation()
                Log2.errorWithThrowable(TAG, e, "Error while fetching opponent themes")
                return@withContext defaultChessboardTheme to defaultPiecesTheme
            }
        }
    }

    fun publishThemes(
        boardPiecesTheme: BoardPiecesTheme?,
        chessboardTheme: ChessboardTheme?,
    ) {
        // Only maps the themes to their in-game models and dispatches an event. This method does
        // no network or storage work itself.
        stateStore.dispatchEvent(BoardThemeEvent.EquipBoardAndPiecesTheme(boardPiecesTheme?.inGameModel, chessboardTheme?.inGameModel))
    }

    fun onAppStartup() {
        Log2.debug(TAG, "onAppStartup()")
        // loggedIn is read from userDataStorage.isVerified at the moment of the call.
        BoardThemeEvent.OnAppStartup(
            loggedIn = userDataStorage.isVerified,
        ).also(stateStore::dispatchEvent)
    }

    fun onLogin() {
        Log2.debug(TAG, "onLogin()")
        stateStore.dispatchEvent(BoardThemeEvent.OnLogin)
    }

    /**
     * Resets to defaults locally, both in preferences and in the state event. No backend call is
     * made, so a later loadLocalBoardAndPieces also yields the defaults.
     */
    fun onLogout() {
        Log2.debug(TAG, "onLogout()")
        themeStorage.savePiecesTheme(defaultPiecesTheme)
        themeStorage.saveBoardTheme(defaultChessboardTheme)
        BoardThemeEvent.OnMyBoardsPiecesThemeLoaded(
            boardPiecesTheme = defaultPiecesTheme,
            chessboardTheme = defaultChessboardTheme,
        ).also(stateStore::dispatchEvent)
    }

    internal companion object {
        private const val TAG = "BoardsAndPiecesManager"

        val defaultPiecesTheme = InGameBoardPiecesTheme(
            code = "club_piece",
            version = 9,
            pieces = buildList {
                // Builds one BoardPiece for every Color2 × PieceType pair. Names are lowercased: a
                // color X with type Y gets the asset code "club_piece_x_y". Each piece's version
                // matches the theme's version of 9.
                Color2.entries.forEach { color ->
                    PieceType.entries.forEach { pieceType ->
                        val colorLower = color.name.lowercase()
                        val pieceTypeLower = pieceType.name.lowercase()
                        val entityPiece = Piece.of(pieceType, color)
                        val assetName = "club_piece_${colorLower}_$pieceTypeLower"
                        add(
                            BoardPiece(
                                version = 9,
                                piece = entityPiece,
                                asset = AvatarAsset(
                                    url = "https://from/resources",
                                    code = assetName
                                ),
                            ),
                        )
                    }
                }
            }
        )

        val defaultChessboardTheme = InGameChessboardTheme(
            code = "8_bit_chessboard",
            version = 5,
            lightSquareFontHexColor = "#000008",
            darkSquareFontHexColor = "#ffffff",
            highlightHexColor = "#ffff33",
            legalMoveHexColor = "#ebecd0",
            board = AvatarAsset(
                url = "https://from/resources",
                code = "8_bit_chessboard",
            ),
        )

        /**
         * Produces the keep-list entries for removeStaleThemeAssets. For example, a piece with
         * asset code "a" in a theme at version 9 gives ("a.webp", 9).
         */
        private fun InGameBoardPiecesTheme.toPairList() = pieces.map { boardPiece ->
            "${boardPiece.asset.code}.webp" to version
        }

        /**
         * For the default board this gives ("8_bit_chessboard.webp", 5).
         */
        private fun InGameChessboardTheme.toPairWithFileName() =
            "${board.code}.webp" to version
    }
}
