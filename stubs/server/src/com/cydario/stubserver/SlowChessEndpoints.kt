/*
 * Stand-in for the app's back end (stubs/server): slow chess between two accounts. A challenge to a user who
 * is open to slow chess (one open challenge a pair), accepted into a game or declined; moves in the TCN the
 * app sends, checked on the app's own board classes and taken only from the player on turn; the result of
 * checkmate, stalemate, dead position, resignation, an agreed draw, a draw claimed by repetition or the
 * fifty-move rule, and a move time that ran out; ratings of rated games and the stars of a finished game.
 * The challenger plays white. Settings (days a move, rated, rating factor) from data/slow-chess.json.
 */
package com.cydario.stubserver

import com.cydario.api.model.ColorItem
import com.cydario.api.model.GameType
import com.cydario.api.model.PlayerColor
import com.cydario.api.model.SlowChessActionRequestItem
import com.cydario.api.model.SlowChessActionResponseItem
import com.cydario.api.model.SlowChessChallengeItem
import com.cydario.api.model.SlowChessChallengeRequestItem
import com.cydario.api.model.SlowChessDrawReason
import com.cydario.api.model.SlowChessGameIdRequestItem
import com.cydario.api.model.SlowChessGameIdResponseItem
import com.cydario.api.model.SlowChessGameItem
import com.cydario.api.model.SlowChessGameResultItem
import com.cydario.api.model.SlowChessPlayerDataItem
import com.cydario.api.model.SlowChessRecordMoveItem
import com.cydario.api.model.SlowChessRecordMoveRequestItem
import com.cydario.api.model.SlowChessRequestDrawResponseItem
import com.cydario.utils.chess.GameResult
import com.cydario.utils.user.UserAndRatings
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.standard.GameOverReason
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.resultProperties
import com.dorvolio.chessboard.variants.standard.startPosition
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SlowChallenge(val id: String, val from: Account, val to: Account, val gameType: GameType)

class SlowGame(val id: String, val white: Account, val black: Account, val gameType: GameType, val daysPerMove: Int, val rated: Boolean, now: Long) {
    var moves = ""
    var position: StandardPosition = startPosition
    var lastMoveS = now
    var lastDateS = now
    var endS: Long? = null

    /** Each player's result once the game is over, by account id. */
    val results = HashMap<String, GameResult>()
    val previousRatings = HashMap<String, Int>()
    val ratingChanges = HashMap<String, Int>()
    var drawOfferBy: String? = null

    fun colorOf(a: Account) = when (a.id) {
        white.id -> PlayerColor.WHITE
        black.id -> PlayerColor.BLACK
        else -> notFound("game $id")
    }

    fun opponentOf(a: Account) = if (a.id == white.id) black else white

    val onTurn: Account get() = if (moves.length / 2 % 2 == 0) white else black
}

object SlowChess {
    private val data by lazy { Data.json("slow-chess.json").jsonObject }
    val challenges = LinkedHashMap<String, SlowChallenge>()
    val games = LinkedHashMap<String, SlowGame>()
    private var nextId = 1

    var clock: () -> Long = { System.currentTimeMillis() / 1000 }

    fun challenge(from: Account, to: Account, gameType: GameType) {
        if (from.id == to.id) badRequest("you cannot challenge yourself")
        if (gameType != GameType.CHESS) badRequest("only standard chess is served")
        if (!SettingsEndpoints.availableForSlowChess(to)) throw HttpError(403, "not-available", "${to.username} is not open to slow chess")
        if (challenges.values.any { setOf(it.from.id, it.to.id) == setOf(from.id, to.id) }) {
            throw HttpError(400, "limit-exceeded", "a challenge between you is already open")
        }
        val id = "challenge-${nextId++}"
        challenges[id] = SlowChallenge(id, from, to, gameType)
    }

    fun accept(me: Account, challengeId: String): SlowGame {
        val c = challenges[challengeId]?.takeIf { it.to.id == me.id } ?: notFound("challenge $challengeId")
        challenges.remove(challengeId)
        val game = SlowGame("${nextId++}", c.from, c.to, c.gameType, data["daysPerMove"]!!.jsonPrimitive.int,
            data["rated"]!!.jsonPrimitive.boolean, clock())
        games[game.id] = game
        return game
    }

    fun decline(me: Account, challengeId: String) {
        challenges[challengeId]?.takeIf { me.id == it.to.id || me.id == it.from.id } ?: notFound("challenge $challengeId")
        challenges.remove(challengeId)
    }

    /** The caller's game, after the timeout of the player on turn is applied. */
    fun game(me: Account, id: String): SlowGame {
        val game = games[id] ?: notFound("game $id")
        game.colorOf(me)
        if (game.endS == null && clock() > game.lastMoveS + game.daysPerMove * 86_400L) {
            finish(game, winner = game.opponentOf(game.onTurn), loserResult = GameResult.TIMEOUT)
        }
        return game
    }

    /** An action is current when it was made on the game's latest ply and change; else "not-current". */
    private fun checkCurrent(game: SlowGame, plyCount: Int, timestamp: Long) {
        if (game.endS != null) throw HttpError(400, "game-over", "game ${game.id} is over")
        if (plyCount != game.moves.length / 2 || timestamp != game.lastDateS) throw HttpError(400, "not-current", "game ${game.id} has changed")
    }

    fun move(me: Account, game: SlowGame, request: SlowChessRecordMoveRequestItem): SlowChessRecordMoveItem {
        if (game.endS == null && game.onTurn.id != me.id) throw HttpError(400, "not-your-turn", "it is not your turn")
        checkCurrent(game, request.plyCount, request.lastGameDateTimestamp)
        val position = runCatching { game.position.fromTcn(request.tcnMove) as StandardPosition }.getOrNull()
            ?.takeIf { request.tcnMove.length == 2 } ?: badRequest("illegal move ${request.tcnMove}", code = "illegal-move")
        game.position = position
        game.moves += request.tcnMove
        game.lastMoveS = clock()
        game.lastDateS = game.lastMoveS
        game.drawOfferBy = null
        when (position.result as GameOverReason?) {
            GameOverReason.WHITE_WINS_CHECKMATE, GameOverReason.BLACK_WINS_CHECKMATE -> finish(game, me, GameResult.CHECKMATED)
            GameOverReason.STALEMATE -> finish(game, null, GameResult.STALEMATE)
            GameOverReason.CHECKMATE_IMPOSSIBLE -> finish(game, null, GameResult.DRAW_BY_INSUFFICIENT_MATERIAL)
            else -> Unit
        }
        return SlowChessRecordMoveItem(null, "none", game.results[me.id], game.lastDateS)
    }

    fun resign(me: Account, game: SlowGame) {
        if (game.endS != null) throw HttpError(400, "game-over", "game ${game.id} is over")
        finish(game, game.opponentOf(me), GameResult.RESIGNED)
    }

    /** A draw offer; a position drawn by repetition or the fifty-move rule is drawn at once. */
    fun offerDraw(me: Account, game: SlowGame, request: SlowChessActionRequestItem): SlowChessRequestDrawResponseItem {
        checkCurrent(game, request.plyCount, request.lastGameDateTimestamp)
        val reason = resultProperties.firstNotNullOfOrNull { it(game.position) }
        if (reason != null) {
            finish(game, null, if (reason == GameOverReason.THREEFOLD_REPETITION) GameResult.DRAW_BY_REPETITION else GameResult.DRAW_BY_50_MOVE_RULE)
            return SlowChessRequestDrawResponseItem(
                if (reason == GameOverReason.THREEFOLD_REPETITION) SlowChessDrawReason.REPETITION else SlowChessDrawReason.FIFTY_MOVES, game.lastDateS)
        }
        game.drawOfferBy = me.id
        game.lastDateS = clock()
        return SlowChessRequestDrawResponseItem(null, game.lastDateS)
    }

    /** Accepts (or declines) the other player's pending offer. */
    fun answerDraw(me: Account, game: SlowGame, accept: Boolean): SlowChessActionResponseItem {
        if (game.endS != null || game.drawOfferBy != game.opponentOf(me).id) notFound("draw offer")
        game.drawOfferBy = null
        game.lastDateS = clock()
        if (accept) finish(game, null, GameResult.DRAW_AGREED)
        return SlowChessActionResponseItem(game.lastDateS)
    }

    /** Ends [game]: [winner] won and the other player has [loserResult], or both have [loserResult] (a draw). */
    private fun finish(game: SlowGame, winner: Account?, loserResult: GameResult) {
        game.endS = clock()
        game.lastDateS = game.endS!!
        game.drawOfferBy = null
        for (player in listOf(game.white, game.black)) {
            game.results[player.id] = if (winner == null) loserResult else if (player.id == winner.id) GameResult.WON else loserResult
            game.previousRatings[player.id] = player.slowChessRating
        }
        if (!game.rated) return
        // Elo with the data's factor: the expected score from the rating difference.
        val whiteScore = when (winner?.id) { null -> 0.5; game.white.id -> 1.0; else -> 0.0 }
        val expected = 1 / (1 + 10.0.pow((game.black.slowChessRating - game.white.slowChessRating) / 400.0))
        val change = (data["ratingK"]!!.jsonPrimitive.int * (whiteScore - expected)).roundToInt()
        game.white.slowChessRating += change
        game.black.slowChessRating -= change
        game.ratingChanges[game.white.id] = change
        game.ratingChanges[game.black.id] = -change
    }

    /** Finished games of [account], newest first. */
    fun finished(account: Account) = games.values.filter { it.endS != null && it.results.containsKey(account.id) }.sortedByDescending { it.endS }

    fun item(me: Account, game: SlowGame): SlowChessGameItem {
        val opponent = game.opponentOf(me)
        val remaining = if (game.endS != null) 0 else (game.lastMoveS + game.daysPerMove * 86_400L - clock()).toInt().coerceAtLeast(0)
        val last = game.position.history.lastOrNull()?.moveCopy
        return SlowChessGameItem(
            id = game.id, gameType = game.gameType, lastMoveTimestampS = game.lastMoveS, lastDateTimestampS = game.lastDateS,
            gameEndTimestampS = game.endS, initialSetup = null, fen = startPosition.variantName, daysPerMove = game.daysPerMove,
            name = "${game.white.username} vs ${game.black.username}",
            whitePlayer = UserAndRatings(Accounts.userItem(game.white), Friends.ratings(game.white)),
            blackPlayer = UserAndRatings(Accounts.userItem(game.black), Friends.ratings(game.black)),
            moveListTCN = game.moves, isRated = game.rated,
            playerData = SlowChessPlayerDataItem(
                isUsersTurn = game.endS == null && game.onTurn.id == me.id, usersColor = game.colorOf(me), timeRemainingS = remaining,
                lastMoveFromSquare = last?.fromSquare()?.toString(), lastMoveToSquare = last?.toSquare()?.toString(),
                isDrawOfferPending = game.drawOfferBy == opponent.id, hasNewMessage = false, userResultId = game.results[me.id],
            ),
        )
    }

    fun challengeItem(c: SlowChallenge) =
        SlowChessChallengeItem(c.id, ColorItem.BLACK, c.gameType, data["daysPerMove"]!!.jsonPrimitive.int, null, Accounts.userItem(c.from), c.from.slowChessRating)
}

object SlowChessEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        post("/api/v1/slow-chess/challenge") { call ->
            val request = call.bodyAs(SlowChessChallengeRequestItem::class.java)
            SlowChess.challenge(Accounts.current(call), Accounts.get(request.opponent ?: badRequest("opponent is required")), request.gameType)
        }
        post("/api/v1/slow-chess/challenge/accept") { call ->
            SlowChessGameIdResponseItem(SlowChess.accept(Accounts.current(call), call.bodyAs(SlowChessGameIdRequestItem::class.java).id).id)
        }
        post("/api/v1/slow-chess/challenge/decline") { call ->
            SlowChess.decline(Accounts.current(call), call.bodyAs(SlowChessGameIdRequestItem::class.java).id)
        }
        get("/api/v1/slow-chess/games/{gameId}/result/me") { call ->
            val me = Accounts.current(call)
            val game = SlowChess.game(me, call.required("gameId"))
            val result = game.results[me.id] ?: badRequest("game ${game.id} is not over", code = "not-finished")
            val outcome = if (result == GameResult.WON) "win" else if (result.isDraw()) "draw" else "loss"
            SlowChessGameResultItem(game.previousRatings[me.id]!!, me.slowChessRating, Rewards.preview(me, "slowGame", game.id, outcome))
        }
        post("/api/v1/slow-chess/games/{gameId}/make-move") { call ->
            val me = Accounts.current(call)
            SlowChess.move(me, SlowChess.game(me, call.required("gameId")), call.bodyAs(SlowChessRecordMoveRequestItem::class.java))
        }
        post("/api/v1/slow-chess/games/{gameId}/resign") { call ->
            val me = Accounts.current(call)
            SlowChess.resign(me, SlowChess.game(me, call.required("gameId")))
        }
        post("/api/v1/slow-chess/games/{gameId}/offer-draw") { call ->
            val me = Accounts.current(call)
            SlowChess.offerDraw(me, SlowChess.game(me, call.required("gameId")), call.bodyAs(SlowChessActionRequestItem::class.java))
        }
        post("/api/v1/slow-chess/games/{gameId}/reject-draw") { call ->
            val me = Accounts.current(call)
            SlowChess.answerDraw(me, SlowChess.game(me, call.required("gameId")), accept = false)
        }
        post("/api/v1/slow-chess/games/{gameId}/accept-draw") { call ->
            val me = Accounts.current(call)
            SlowChess.answerDraw(me, SlowChess.game(me, call.required("gameId")), accept = true)
            Unit
        }
        // Challenges to me; my games in play, those on my turn first; apart from them, the latest finished ones (the
        // app's SlowChessGamesItem reads the first two lists; My Games lists finished games from /api/v1/games/finished).
        get("/api/v2/slow-chess/all") { call ->
            val me = Accounts.current(call)
            val mine = SlowChess.games.values.filter { me.id == it.white.id || me.id == it.black.id }.map { SlowChess.game(me, it.id) }
            val current = mine.filter { it.endS == null }.sortedByDescending { it.onTurn.id == me.id }
                .take(call.param("currentGamesLimit")?.toInt() ?: Int.MAX_VALUE)
            val finished = SlowChess.finished(me).take(call.param("finishedGamesLimit")?.toInt() ?: 0)
            mapOf(
                "challenges" to SlowChess.challenges.values.filter { it.to.id == me.id }.take(call.param("challengesLimit")?.toInt() ?: Int.MAX_VALUE)
                    .map { SlowChess.challengeItem(it) },
                "currentGames" to current.map { SlowChess.item(me, it) },
                "finishedGames" to finished.map { SlowChess.item(me, it) },
            )
        }
        get("/api/v2/slow-chess/games/{gameId}") { call ->
            val me = Accounts.current(call)
            SlowChess.item(me, SlowChess.game(me, call.required("gameId")))
        }
    }
}
