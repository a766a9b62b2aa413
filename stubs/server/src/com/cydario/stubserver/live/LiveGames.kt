/*
 * Stand-in for the live-chess server's game service (stubs/server, README "Stand-ins"), on `/service/game`:
 * seeks (a challenge to no one) are paired with another account's seek of the same time control, or, when none
 * comes within a moment, with the stand-in opponent (the data's account `standin_opponent`, whose moves the server
 * plays), which answers each move with a legal move of the app's board rules; challenges to an account (accept,
 * decline, cancel); moves checked on those rules, only from the player on turn; clocks in tenths of a second (the
 * side on turn loses when its time runs out); draw offers (the stand-in opponent accepts them), resignation, abort
 * before both sides moved, checkmate, stalemate and dead positions; the game's end with each side's result.
 * State stays in the process.
 */
package com.cydario.stubserver.live

import com.cydario.stubserver.Account
import com.cydario.stubserver.Accounts
import com.dorvolio.chessboard.tcn.fromTcn
import com.dorvolio.chessboard.tcn.toTcn
import com.dorvolio.chessboard.variants.standard.GameOverReason
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.startPosition
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.cometd.bayeux.server.ServerSession

/** One side of a game: an account; the account [STAND_IN] is the stand-in opponent, whom the server plays. */
class LivePlayer(val account: Account) {
    val username: String get() = account.username
    val standIn get() = account.username == STAND_IN
    fun map(): Map<String, Any?> = LiveServer.userOf(account)

    companion object {
        const val STAND_IN = "standin_opponent"
    }
}

/** A seek (to = null) or a challenge to one account; times in tenths of a second. */
class LiveSeek(val id: Long, val uuid: String?, val from: Account, val to: Account?, val baseTime: Long, val timeInc: Long,
               val rated: Boolean, val color: Long?) {
    fun map(): Map<String, Any?> = mapOf("id" to id, "uuid" to uuid, "from" to LiveServer.userOf(from),
        "to" to to?.let { LiveServer.userOf(it) }, "gametype" to "chess", "rated" to rated, "color" to color,
        "time" to mapOf("basetime" to baseTime, "timeinc" to timeInc))
}

class LiveGame(val id: Long, val players: List<LivePlayer>, val baseTime: Long, val timeInc: Long, val rated: Boolean) {
    val uuid: String = UUID.randomUUID().toString()
    var position: StandardPosition = startPosition
    var moves = ""
    val clocks = longArrayOf(baseTime, baseTime)
    var turnStartedAt = System.currentTimeMillis()
    val drawOffers = BooleanArray(2)
    var results: List<String?> = listOf(null, null)
    var reason: String? = null
    val finished get() = results[0] != null

    val ply get() = moves.length / 2
    val onTurn get() = ply % 2
    fun indexOf(account: Account) = players.indexOfFirst { it.account.id == account.id }

    /** The game with its state, as the client's `GameParseUtils` reads it. */
    fun map(reason: String? = null): Map<String, Any?> = mapOf("id" to id, "uuid" to uuid, "gametype" to "chess",
        "time" to mapOf("basetime" to baseTime, "timeinc" to timeInc), "rated" to rated,
        "players" to players.map { it.map() }.toTypedArray(), "status" to if (finished) "finished" else "in_progress",
        "seq" to ply.toLong(), "moves" to moves, "clocks" to currentClocks().toTypedArray(),
        "draws" to players.filterIndexed { i, _ -> drawOffers[i] }.map { mapOf("uid" to it.username) }.toTypedArray(),
        "results" to results.toTypedArray(), "abortable" to arrayOf(ply < 2, ply < 2), "reason" to reason)

    fun currentClocks(): List<Long> = if (finished) clocks.toList()
    else clocks.mapIndexed { i, c -> if (i == onTurn) c - (System.currentTimeMillis() - turnStartedAt) / 100 else c }
}

object LiveGames {
    private val lock = Any()
    private val sessions = HashMap<String, MutableSet<ServerSession>>()
    val seeks = LinkedHashMap<Long, LiveSeek>()
    val games = LinkedHashMap<Long, LiveGame>()
    private var nextId = 1000L
    private val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "live-games").apply { isDaemon = true } }
    private val random = Random(15)

    /** How long a seek waits for another account's seek before the stand-in opponent takes it. */
    var standInDelayMs = 1500L

    init {
        timer.scheduleAtFixedRate({ synchronized(lock) { games.values.filter { !it.finished }.forEach(::checkFlag) } },
            500, 500, TimeUnit.MILLISECONDS)
    }

    fun connected(account: Account, session: ServerSession) = synchronized(lock) { sessions.getOrPut(account.id) { LinkedHashSet() }.add(session) }

    /** A new session of [account] gets the account's games in progress (a second client, or a reconnect); one that is gone, none. */
    fun resume(account: Account, session: ServerSession) = synchronized(lock) {
        if (LiveServer.bayeux.getSession(session.id) == null) return@synchronized
        games.values.filter { !it.finished && it.indexOf(account) >= 0 }.forEach {
            LiveServer.deliver(session, "/service/game", mapOf("tid" to "Game", "game" to it.map()))
            LiveServer.deliver(session, "/game/${it.id}", mapOf("tid" to "FullGame", "game" to it.map()))
        }
    }

    fun disconnected(account: Account, session: ServerSession) = synchronized(lock) { sessions[account.id]?.remove(session) }

    /** Every game in progress ends (aborted) and every seek is dropped: a test's end. */
    fun endAll() = synchronized(lock) {
        games.values.filter { !it.finished }.forEach { end(it, null, "aborted") }
        seeks.clear()
    }

    /** A game with [account] in it, newest first (for the tests and the screens). */
    fun gamesOf(account: Account) = synchronized(lock) { games.values.filter { it.indexOf(account) >= 0 }.reversed() }

    fun onMessage(account: Account, data: Map<String, Any?>) = synchronized(lock) {
        when (data["tid"]?.toString()) {
            "Challenge" -> challenge(account, data)
            "ChallengeAccept" -> seeks[long(data["id"])]?.takeIf { it.to?.id == account.id }?.let { accept(it) }
            "ChallengeDecline" -> seeks[long(data["id"])]?.takeIf { it.to?.id == account.id }?.let {
                seeks.remove(it.id)
                send(it.from, "ChallengeDecline", "challenge" to mapOf("id" to it.id, "by" to account.username))
                send(account, "ChallengeRemove", "challenge" to mapOf("id" to it.id))
            }
            "ChallengeCancel" -> seeks[long(data["id"])]?.takeIf { it.from.id == account.id }?.let {
                seeks.remove(it.id)
                send(account, "ChallengeCancel", "challenge" to mapOf("id" to it.id, "by" to account.username))
                it.to?.let { to -> send(to, "ChallengeRemove", "challenge" to mapOf("id" to it.id)) }
            }
            "Move" -> move(account, data["move"] as Map<*, *>)
            "Draw" -> draw(account, data)
            "Resign" -> game(data)?.let { g -> g.indexOf(account).takeIf { it >= 0 }?.let { end(g, 1 - it, "resigned") } }
            "Abort" -> game(data)?.takeIf { it.ply < 2 && it.indexOf(account) >= 0 }?.let { end(it, null, "aborted") }
            "Timeout" -> game(data)?.let(::checkFlag)
            else -> Unit
        }
    }

    private fun long(value: Any?) = (value as? Number)?.toLong() ?: -1L

    private fun game(data: Map<String, Any?>) = games[long(data["gid"])]?.takeIf { !it.finished }

    private fun challenge(from: Account, data: Map<String, Any?>) {
        val to = (data["to"] as? String)?.let { com.cydario.stubserver.Accounts.byName(it) }
        val seek = LiveSeek(nextId++, data["uuid"] as? String, from, to, long(data["basetime"]).coerceAtLeast(1),
            long(data["timeinc"]).coerceAtLeast(0), data["rated"] as? Boolean ?: true, data["color"] as? Long)
        seeks[seek.id] = seek
        send(from, "Challenge", "challenge" to seek.map())
        if (to != null) {
            send(to, "Challenge", "challenge" to seek.map())
            return
        }
        val other = seeks.values.firstOrNull { it.to == null && it.from.id != from.id && it.baseTime == seek.baseTime && it.timeInc == seek.timeInc }
        if (other != null) {
            start(other, LivePlayer(from), seek)
        } else {
            timer.schedule({ synchronized(lock) { if (seeks.containsKey(seek.id)) start(seek, LivePlayer(Accounts.byName(LivePlayer.STAND_IN)!!)) } },
                standInDelayMs, TimeUnit.MILLISECONDS)
        }
    }

    private fun accept(seek: LiveSeek) {
        send(seek.to!!, "ChallengeAccept", "challenge" to mapOf("id" to seek.id, "by" to seek.to.username))
        // The accepted challenge leaves the list of each of the accepting account's sessions too.
        send(seek.to, "ChallengeRemove", "challenge" to mapOf("id" to seek.id))
        start(seek, LivePlayer(seek.to))
    }

    /** Pairs [seek]'s author with [opponent]: white by the seek's colour (1 white, 2 black), else the author. */
    private fun start(seek: LiveSeek, opponent: LivePlayer, other: LiveSeek? = null) {
        seeks.remove(seek.id)
        other?.let { seeks.remove(it.id) }
        val author = LivePlayer(seek.from)
        val players = if (seek.color == 2L) listOf(opponent, author) else listOf(author, opponent)
        val game = LiveGame(nextId++, players, seek.baseTime, seek.timeInc, seek.rated)
        games[game.id] = game
        listOfNotNull(seek, other).forEach { send(it.from, "ChallengeRemove", "challenge" to mapOf("id" to it.id)) }
        players.map { it.account }.forEach { send(it, "Game", "game" to game.map()) }
        publish(game, "FullGame", "gamestart")
        standInMove(game)
    }

    private fun move(account: Account, move: Map<*, *>) {
        val game = games[long(move["gid"])]
        val side = game?.indexOf(account) ?: -1
        val code = move["move"] as? String
        val next = game?.takeIf { !it.finished && side == it.onTurn && long(move["seq"]) == it.ply.toLong() }
            ?.let { runCatching { it.position.fromTcn(code!!) as StandardPosition }.getOrNull()?.takeIf { code!!.length == 2 } }
        if (game == null || next == null) {
            send(account, "MoveFail", "gid" to game?.id, "seq" to long(move["seq"]), "move" to code, "codemessage" to "move.illegal")
            return
        }
        play(game, code!!, next)
    }

    private fun play(game: LiveGame, code: String, next: StandardPosition) {
        val side = game.onTurn
        game.clocks[side] = game.currentClocks()[side] + game.timeInc
        game.turnStartedAt = System.currentTimeMillis()
        game.position = next
        game.moves += code
        game.drawOffers[1 - side] = false
        when (next.result as GameOverReason?) {
            GameOverReason.WHITE_WINS_CHECKMATE, GameOverReason.BLACK_WINS_CHECKMATE -> end(game, side, "checkmated")
            GameOverReason.STALEMATE -> end(game, null, "stalemate")
            GameOverReason.CHECKMATE_IMPOSSIBLE -> end(game, null, "insufficient")
            else -> {
                publish(game, "GameState", "move")
                standInMove(game)
            }
        }
    }

    /** The stand-in opponent, on turn, plays one of the position's legal moves a moment later. */
    private fun standInMove(game: LiveGame) {
        if (!game.players[game.onTurn].standIn || game.finished) return
        val ply = game.ply
        timer.schedule({
            synchronized(lock) {
                if (game.finished || game.ply != ply) return@synchronized
                val move = game.position.legalMoves.toList().randomOrNull(random) ?: return@synchronized
                val code = move.toTcn(false)
                play(game, code, game.position.fromTcn(code) as StandardPosition)
            }
        }, 300, TimeUnit.MILLISECONDS)
    }

    private fun draw(account: Account, data: Map<String, Any?>) {
        val game = game(data) ?: return
        val side = game.indexOf(account).takeIf { it >= 0 } ?: return
        when {
            data["decline"] == true -> game.drawOffers[1 - side] = false
            game.drawOffers[1 - side] || game.players[1 - side].standIn -> return end(game, null, "agreed")
            else -> game.drawOffers[side] = true
        }
        publish(game, "GameState", "draw")
    }

    private fun checkFlag(game: LiveGame) {
        if (!game.finished && game.currentClocks()[game.onTurn] <= 0) end(game, 1 - game.onTurn, "timeout")
    }

    /** Ends [game]: [winner]'s side wins, the other gets [result]; no winner: both get [result]. */
    private fun end(game: LiveGame, winner: Int?, result: String) {
        game.clocks.indices.forEach { game.clocks[it] = game.currentClocks()[it].coerceAtLeast(0) }
        game.results = List(2) { if (winner == null) result else if (it == winner) "win" else result }
        game.reason = result
        val message = when (winner) {
            null -> "Game drawn: $result"
            else -> "${game.players[winner].username} won: $result"
        }
        game.players.map { it.account }.forEach { send(it, "EndGame", "game" to game.map("gameover"), "message" to message) }
    }

    private fun publish(game: LiveGame, tid: String, reason: String) =
        game.players.map { it.account }.forEach { sendOn(it, "/game/${game.id}", "tid" to tid, "game" to game.map(reason)) }

    private fun send(account: Account, tid: String, vararg fields: Pair<String, Any?>) = sendOn(account, "/service/game", "tid" to tid, *fields)

    private fun sendOn(account: Account, channel: String, vararg fields: Pair<String, Any?>) {
        sessions[account.id]?.forEach { LiveServer.deliver(it, channel, mapOf(*fields)) }
    }
}
