/*
 * Builds a game-review request from a finished game. It returns null for non-chess games, for the
 * OTHER category, and for live games without a numeric id. The moves are replayed as TCN from the
 * standard starting position. The user's side comes from AppData and the game's player color. The
 * opponent's side comes from the game's opponent data.
 */
package com.cydario.mygames.model

import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.variants.standard.parseFullFen
import com.dorvolio.entities.Color2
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

    fun toGameReviewRequest(game: FinishedGameItem): GameReviewRequest? {
        if (game.type != GameType.CHESS) return null
        val gameType = when (game.category) {
            // Live games are identified by their numeric id as a Long. A missing id makes gameType
            // null, so no request is built.
            FinishedGameCategory.LIVE_CHESS -> game.numericId?.let { id -> GameReviewGameType.Live(id.toLong()) }
            FinishedGameCategory.SLOW_CHESS -> GameReviewGameType.Slow(game.id)
            FinishedGameCategory.ROBOT -> GameReviewGameType.Bot.Robot(game.id)
            FinishedGameCategory.PERSONALITY -> GameReviewGameType.Bot.Personality(game.id)
            FinishedGameCategory.ANIMAL -> GameReviewGameType.Bot.Animal(game.id)
            FinishedGameCategory.OTHER -> null
        }
        gameType ?: return null
        val initialFen = parseFullFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", false)
        // Null moves are passed as an empty string.
        val position = initialFen.fromTcn(game.moves ?: "")
        val playerColor = when (game.playerColor) {
            ColorItem.WHITE -> Color2.WHITE
            ColorItem.BLACK -> Color2.BLACK
        }
        val isWhite = playerColor == Color2.WHITE
        val username = appData.username
        val avatarUrl = appData.avatarUrl
        // The user's rating falls back to 0 when the game carries no humanGameInfo. The avatar
        // comes from AppData's URL, passed through the resolver.
        val userPlayer = GameReviewPlayer(
            username = username,
            avatar = AvatarSource.Url(urlFixer.resolve(avatarUrl)),
            color = playerColor,
            rating = game.humanGameInfo?.rating ?: 0,
        )
        // The opponent's name comes from the linked user's username, then from the opponent name,
        // then from an empty string. The opponent always takes the color opposite the user's.
        val computerPlayer = GameReviewPlayer(
            username = game.opponent.user?.username ?: game.opponent.name.orEmpty(),
            avatar = game.toAvatarSource(urlFixer),
            color = playerColor.opposite(),
            rating = game.opponent.rating,
        )

        // white is always White and black Black, whichever side the user played.
        return GameReviewRequest(
            gameType = gameType,
            analysisSourceId = game.id,
            position = position,
            gameResult = game.toGameResult(),
            playerColor = playerColor,
            white = if (isWhite) userPlayer else computerPlayer,
            black = if (isWhite) computerPlayer else userPlayer,
            initialFen = null,
            chess960 = false,
        )
    }
}
