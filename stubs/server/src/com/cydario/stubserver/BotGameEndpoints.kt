/*
 * Stand-in for the app's back end (stubs/server): games against the bots. The bot list (robots, animals,
 * personalities) with the caller's wins, draws and losses against each, a bot defeated once won, the next bot of
 * its group opened once the one before it is defeated; finished bot games stored per account, personality and
 * animal games by bot id, robot games by bot code. Bots from data/bots.json.
 */
package com.cydario.stubserver

import com.cydario.api.model.ColorItem
import com.cydario.bots.model.BotCeeParametersItem
import com.cydario.bots.model.BotGameInsertResponse
import com.cydario.bots.model.BotGameResultsItem
import com.cydario.bots.model.BotItem
import com.cydario.bots.model.BotRobotGameResultsItem
import com.cydario.bots.model.BotStatsItem
import com.cydario.bots.model.BotsComputersItem
import com.cydario.bots.model.BotsResponseItem
import com.cydario.utils.chess.GameResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** One finished game against a bot of [type] ("robot", "animal", "personality"). */
class BotGame(val id: String, val account: Account, val bot: JsonObject, val type: String, val result: GameResult,
    val playAs: ColorItem, val fen: String, val moves: String, val hadHelp: Boolean, val finishS: Long)

object BotGames {
    private val data by lazy { Data.json("bots.json").jsonObject }
    private val groups = listOf("robots" to "robot", "animals" to "animal", "personalities" to "personality")
    val games = ArrayList<BotGame>()

    private fun bots(group: String) = data[group]!!.jsonArray.map { it.jsonObject }

    /** The bot whose [field] is [value], with its type. */
    private fun find(field: String, value: String): Pair<JsonObject, String> = groups.firstNotNullOfOrNull { (group, type) ->
        bots(group).firstOrNull { it[field]!!.jsonPrimitive.content == value }?.let { it to type }
    } ?: notFound("bot $value")

    fun add(account: Account, key: String, field: String, result: GameResult, playAs: ColorItem, fen: String, moves: String, hadHelp: Boolean): String {
        val (bot, type) = find(field, key)
        val id = "bot-game-${games.size + 1}"
        games += BotGame(id, account, bot, type, result, playAs, fen, moves, hadHelp, System.currentTimeMillis() / 1000)
        return id
    }

    fun list(account: Account?): BotsComputersItem {
        fun items(group: String, type: String): List<BotItem> {
            var previousDefeated = false
            return bots(group).map { b ->
                val id = b["id"]!!.jsonPrimitive.content
                val played = games.filter { it.account.id == account?.id && it.bot["id"]!!.jsonPrimitive.content == id }
                val wins = played.filter { it.result == GameResult.WON }
                val draws = played.count { it.result.isDraw() }
                val available = b["available"]!!.jsonPrimitive.boolean || previousDefeated
                previousDefeated = wins.isNotEmpty()
                BotItem(id, b["name"]!!.jsonPrimitive.content, b["code"]!!.jsonPrimitive.content, type, b["category"]?.jsonPrimitive?.contentOrNull,
                    available, wins.isNotEmpty(),
                    BotCeeParametersItem(b["book"]!!.jsonPrimitive.content, b["personality"]!!.jsonPrimitive.content, b["elo"]!!.jsonPrimitive.int),
                    if (played.isEmpty()) null else BotStatsItem(wins.size, draws, played.size - wins.size - draws, wins.any { it.hadHelp }))
            }
        }
        val (robots, animals, personalities) = groups.map { (group, type) -> items(group, type) }
        return BotsComputersItem(robots, animals, personalities)
    }
}

/** Whether a result is a draw (neither side won). */
fun GameResult.isDraw() = this in setOf(GameResult.DRAW_AGREED, GameResult.DRAW_BY_REPETITION, GameResult.STALEMATE,
    GameResult.DRAW_BY_INSUFFICIENT_MATERIAL, GameResult.DRAW_BY_50_MOVE_RULE, GameResult.DRAW_BY_TIMEOUT_VERSUS_INSUFFICIENT_MATERIAL)

object BotGameEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        post("/api/v1/bot-personality/game/insert") { call ->
            val item = call.bodyAs(BotGameResultsItem::class.java)
            BotGameInsertResponse(BotGames.add(Accounts.current(call), item.personalityId, "id", item.gameResult, item.playAs, item.fen, item.tcn, item.hadHelp))
        }
        post("/api/v1/computer/game/add") { call ->
            val item = call.bodyAs(BotRobotGameResultsItem::class.java)
            BotGameInsertResponse(BotGames.add(Accounts.current(call), item.computer, "code", GameResult.ofInt(item.gameResultId), item.userPosition,
                item.fen, item.moveList, item.withHelp))
        }
        get("/callback/data/play-computer") { call -> BotsResponseItem(BotGames.list(Accounts.currentOrNull(call))) }
    }
}
