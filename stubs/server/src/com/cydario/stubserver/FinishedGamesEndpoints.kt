/*
 * Stand-in for the app's back end (stubs/server): a user's finished games, newest first, in pages: the slow
 * games that SlowChessEndpoints finished, the live games that the live server finished (live/LiveGames) and the bot
 * games that BotGameEndpoints stored, filtered by category.
 */
package com.cydario.stubserver

import com.cydario.api.model.ColorItem
import com.cydario.api.model.FinishedGameCategory
import com.cydario.api.model.FinishedGameItem
import com.cydario.api.model.FinishedGameOpponent
import com.cydario.api.model.FinishedGamePlayer
import com.cydario.api.model.FinishedGameResult
import com.cydario.api.model.FinishedGamesItem
import com.cydario.api.model.GameType
import com.cydario.api.model.PlayerColor
import com.cydario.utils.chess.GameResult
import com.cydario.stubserver.live.LiveGame
import com.cydario.stubserver.live.LiveGames
import com.cydario.stubserver.live.LivePlayer
import com.dorvolio.chessboard.variants.standard.startPosition
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

object FinishedGamesEndpoints : Endpoints {
    private fun resultOf(result: GameResult) = when {
        result == GameResult.WON -> FinishedGameResult.WIN
        result.isDraw() -> FinishedGameResult.DRAW
        else -> FinishedGameResult.LOSS
    }

    private fun slowItem(me: Account, game: SlowGame): FinishedGameItem {
        val opponent = game.opponentOf(me)
        fun ratingAfter(a: Account) = game.previousRatings[a.id]!! + (game.ratingChanges[a.id] ?: 0)
        val result = game.results[me.id]!!
        return FinishedGameItem(game.id, null, FinishedGameCategory.SLOW_CHESS, game.endS!!, FinishedGamePlayer(ratingAfter(me), game.daysPerMove * 86_400),
            game.ratingChanges[me.id], FinishedGameOpponent(Accounts.userItem(opponent), opponent.username, null, ratingAfter(opponent)),
            if (game.colorOf(me) == PlayerColor.WHITE) ColorItem.WHITE else ColorItem.BLACK, resultOf(result), result.code, game.gameType,
            startPosition.variantName, game.moves)
    }

    /** A finished live game as [me] played it (the stand-in opponent's account too); it ended at its last turn's start. */
    private fun liveItem(me: Account, game: LiveGame): FinishedGameItem {
        val side = game.indexOf(me)
        val opponent = game.players[1 - side]
        fun rating(p: LivePlayer) = (p.map()["blitz"] as Number).toInt()
        val result = GameResult.fromCode(game.results[side]!!)
        return FinishedGameItem(game.uuid, game.id, FinishedGameCategory.LIVE_CHESS, game.turnStartedAt / 1000,
            FinishedGamePlayer(rating(game.players[side]), (game.baseTime / 10).toInt()), null,
            FinishedGameOpponent(Accounts.userItem(opponent.account), opponent.username, null, rating(opponent)),
            if (side == 0) ColorItem.WHITE else ColorItem.BLACK, resultOf(result), result.code, GameType.CHESS,
            startPosition.variantName, game.moves)
    }

    private fun botItem(game: BotGame): FinishedGameItem {
        val category = when (game.type) {
            "robot" -> FinishedGameCategory.ROBOT
            "animal" -> FinishedGameCategory.ANIMAL
            else -> FinishedGameCategory.PERSONALITY
        }
        return FinishedGameItem(game.id, null, category, game.finishS, null, null,
            FinishedGameOpponent(null, game.bot["name"]!!.jsonPrimitive.content, game.bot["code"]!!.jsonPrimitive.content, game.bot["elo"]!!.jsonPrimitive.int),
            game.playAs, resultOf(game.result), game.result.code, GameType.CHESS, game.fen, game.moves)
    }

    override fun register(routes: Routes) = with(routes) {
        get("/api/v1/games/finished") { call ->
            val user = call.param("user")?.takeIf { it.isNotEmpty() }?.let { Accounts.get(it) } ?: Accounts.current(call)
            val category = call.param("category")
            val page = call.param("page")?.toInt() ?: 1
            val limit = call.param("limit")?.toInt() ?: 20
            val all = (SlowChess.finished(user).map { slowItem(user, it) } + LiveGames.gamesOf(user).filter { it.finished && "aborted" !in it.results }.map { liveItem(user, it) } + BotGames.games.filter { it.account.id == user.id }.map { botItem(it) })
                .filter { category == null || it.category.category == category }.sortedByDescending { it.finishDate }
            FinishedGamesItem(all.drop((page - 1) * limit).take(limit), hasMore = all.size > page * limit)
        }
    }
}
