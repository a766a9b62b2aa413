package com.cydario.mygames.model

import com.dorvolio.chessboard.tcn.TcnDecoder
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.entities.Color
import com.cydario.api.model.ColorItem
import com.cydario.api.model.FinishedGameCategory
import com.cydario.api.model.FinishedGameItem
import com.cydario.api.model.GameType
import com.cydario.api.model.toGameResult
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.gamereview.GameReviewGameType
import com.cydario.gamereview.GameReviewRequest
import com.cydario.gamereview.review.model.GameReviewPlayer
import com.cydario.statics.AppData
import com.cydario.utils.chess.AvatarSource

class GameReviewRequestMapper(
    private val appData: AppData,
    private val urlFixer: ImageUrlResolver,
) {

    /**
     * Returns null for non-chess games, the OTHER category, and live games without numericId.
     */
    fun toGameReviewRequest(game: FinishedGameItem): GameReviewRequest? {
        if (game.type != GameType.CHESS) return null
        val gameType = when (game.category) {
            FinishedGameCategory.LIVE_CHESS -> game.numericId?.let { id -> GameReviewGameType.Live(id.toLong()) }
            FinishedGameCategory.SLOW_CHESS -> GameReviewGameType.Slow(game.id)
            FinishedGameCategory.ROBOT -> GameReviewGameType.Bot.Robot(game.id)
            FinishedGameCategory.PERSONALITY -> GameReviewGameType.Bot.Personality(game.id)
            FinishedGameCategory.ANIMAL -> GameReviewGameType.Bot.Animal(game.id)
            FinishedGameCategory.OTHER -> null
        }
        gameType ?: return null
        // Moves are replayed from the standard start position; null moves give the start position
        // itself.
        val initialFen = parseFullFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", false)
        val position = TcnDecoder.fromTcn(position = initialFen, tcn = game.moves ?: "")
        val playerColor = when (game.playerColor) {
            ColorItem.WHITE -> Color.WHITE
            ColorItem.BLACK -> Color.BLACK
        }
        val isWhite = playerColor == Color.WHITE
        val username = appData.username
        val email = appData.userAvatarUrl
        val userPlayer = GameReviewPlayer(
            name = username,
            avatar = AvatarSource.Url(urlFixer.resolve(email)),
            color = playerColor,
            rating = game.humanGameInfo?.rating ?: 0,
        )
        val computerPlayer = GameReviewPlayer(
            name = game.opponent.user?.username ?: game.opponent.username.orEmpty(),
            avatar = game.toAvatarSource(urlFixer),
            color = playerColor.opposite(),
            rating = game.opponent.rating,
        )

        // playerOne is always White and playerTwo Black, whichever side the user played.
        return GameReviewRequest(
            gameType = gameType,
            gameId = game.id,
            game = position,
            result = game.toGameResult(),
            playerColor = playerColor,
            playerOne = if (isWhite) userPlayer else computerPlayer,
            playerTwo = if (isWhite) computerPlayer else userPlayer,
            tcn = null,
            useComputerAnalysis = false
        )
    }
}
