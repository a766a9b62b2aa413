/*
 * Keeps the list of bots the user can play, published as events through botsState, and records the
 * results of games against them. init fills the list from the local database, and loadBots fetches
 * it from the API, stores it for the user and resends stored pending results. saveGameResult
 * stores each result locally first, then sends it and deletes the stored row only after the send
 * succeeds. Displayed win counts include won games that are still pending, added by applyWonGames.
 * pendingGameIds is shared by loadBots and saveGameResult, so a stored row already being sent is
 * skipped by loadBots.
 */
package com.cydario.bots.model

import com.cydario.api.model.ColorItem
import com.cydario.database.bots.BotDao
import com.cydario.database.bots.BotEntity
import com.cydario.database.bots.BotGamePendingResultEntity
import com.cydario.database.bots.defaultBots
import com.cydario.logging.Log2
import com.cydario.utils.DataEventsProvider
import com.cydario.utils.chess.GameResult
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.rethrowIfCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class BotsService(
    private val scope: CoroutineScope,
    private val userDataStorage: UserProfile,
    private val botsDao: BotDao,
    private val api: BotGameApi,
) {

    companion object {
        private const val TAG = "BotsService"

        private fun BotItem.addWin() = addWins(1)

        /**
         * A null stats gets a new BotStatsItem with count as its wins; otherwise wins are
         * increased, e.g. 3 wins plus count 2 gives 5.
         */
        private fun BotItem.addWins(count: Int): BotItem {
            return BotItem.withStats(this, stats?.copy(win = stats.win + count) ?: BotStatsItem(count))
        }

        /**
         * Counts only rows for this bot's id whose result is the WON code; e.g. three pending
         * rows, two for this bot and one of them won, add 1 win.
         */
        private fun BotItem.applyWonGames(list: List<BotGamePendingResultEntity>): BotItem {
            return if (list.isNotEmpty()) {
                val wonGames = list.count { it.botId == this.id && it.result == GameResult.WON.code }
                if (wonGames == 0) this else addWins(wonGames)
            } else {
                this
            }
        }

        /**
         * Builds the storage row keyed by userId; a bot with null stats is stored with 0 wins.
         */
        private fun BotItem.toBotRecord(userId: String): BotEntity {
            return BotEntity(
                botId = this.id,
                userId = userId,
                name = this.name,
                code = this.code,
                type = this.type,
                category = this.category,
                isAvailable = this.isAvailable,
                isDefeated = this.isDefeated,
                bookName = this.ceeParameters.bookName,
                personality = this.ceeParameters.personality,
                elo = this.ceeParameters.elo,
                wins = stats?.win ?: 0,
            )
        }

        /**
         * Turns a stored pending row back into the API result, decoding playsAs with
         * ColorItem.ofInt and the result code with GameResult.fromCode.
         */
        private fun BotGamePendingResultEntity.toGameResultsItem(): BotGameResultsItem {
            return BotGameResultsItem(
                personalityId = this.botId,
                tcn = this.tcn,
                fen = this.fen,
                playAs = ColorItem.ofInt(this.playsAs),
                gameResult = GameResult.fromCode(this.result),
                hadHelp = this.hadHelp,
            )
        }
    }

    private val botsState = DataEventsProvider<List<BotItem>>(scope)

    // Ids of stored pending results that are currently being sent
    private val pendingGameIds: MutableSet<Long> = ConcurrentHashMap.newKeySet<Long>()

    fun getBots() = botsState.events

    fun refresh() {
        botsState.cancel()
    }

    fun init() {
        botsState.load {
            // Fallback order: rows for the current user, then rows stored under an empty user id
            // (only when the user id is non-empty), then defaultBots.
            botsDao.getBotsForUser(userDataStorage.userUuid).ifEmpty {
                if (userDataStorage.userUuid.isNotEmpty()) {
                    botsDao.getBotsForUser("").ifEmpty {
                        defaultBots()
                    }
                } else {
                    defaultBots()
                }
            }.let { list ->
                val pending = botsDao.getPendingResultsForUser(userDataStorage.userUuid)
                list.map {
                    BotItem(
                        id = it.botId,
                        name = it.name,
                        code = it.code,
                        type = it.type,
                        category = it.category,
                        isAvailable = it.isAvailable,
                        isDefeated = it.isDefeated,
                        ceeParameters = BotCeeParametersItem(
                            bookName = it.bookName,
                            personality = it.personality,
                            elo = it.elo,
                        ),
                        stats = BotStatsItem(
                            win = it.wins,
                        )
                    ).applyWonGames(pending)
                }
            }
        }
    }

    private suspend fun sendGameResult(result: BotGameResultsItem, bot: BotItem): BotGameInsertResponse {
        // Bots of type "robot" go to a separate endpoint with the result's fields renamed; all
        // other types send the result unchanged.
        return if (bot.type == "robot") api.insertRobotGameResult(
            BotRobotGameResultsItem(
                computer = bot.code,
                fen = result.fen,
                gameResultId = result.gameResult.id,
                moveList = result.tcn,
                userPosition = result.playAs,
                withHelp = result.hadHelp,
            )
        ) else api.insertBotGameResult(
            result
        )
    }

    fun loadBots() {
        scope.launch {
            try {
                val data = api.getPlayComputerData()
                // The three categories are joined in the order robots, animals, personalities.
                val botList = data.computers.robots + data.computers.animals + data.computers.personalities
                val pendingList = botsDao.getPendingResultsForUser(userDataStorage.userUuid)
                // The fetched list is published before it is written to the database.
                botsState.load {
                    botList.map { it.applyWonGames(pendingList) }
                }
                botsDao.insertBots(botList.map { it.toBotRecord(userDataStorage.userUuid) })
                if (userDataStorage.isVerified) {
                    return@launch
                }
                pendingList
                    .filter { pendingGameIds.add(it.id) }
                    .forEach {
                        // A row whose bot is missing from the fetched list is not sent and stays
                        // stored; its claim is still released below.
                        botList.find { bot ->
                            bot.id == it.botId
                        }?.let { bot ->
                            try {
                                sendGameResult(it.toGameResultsItem(), bot)
                                // The row is deleted only after the send succeeds; on failure it
                                // is logged and kept for the next loadBots.
                                botsDao.deletePendingResult(it)
                            } catch (error: Exception) {
                                Log2.errorWithThrowable(TAG, error, "Error when sending pending game result")
                            }
                        }
                        pendingGameIds.remove(it.id)
                    }

            } catch (error: Throwable) {
                Log2.errorWithThrowable(TAG, error, "Error when loading bots")
            }
        }
    }

    suspend fun saveGameResult(result: BotGameResultsItem, bot: BotItem): String? {
        return withContext(Dispatchers.IO) {
            // The win is added once here and reused for both the published list and the stored bot
            // row.
            val updatedBotItem = if (result.gameResult == GameResult.WON) bot.addWin() else bot

            if (result.gameResult == GameResult.WON) {
                // Only the bot with the result's personalityId is replaced; when there is no
                // previous list, an empty list is published.
                botsState.loadWithPreviousData {
                    it?.map {
                        if (it.id == result.personalityId) {
                            updatedBotItem
                        } else {
                            it
                        }
                    } ?: emptyList()
                }
            }

            BotGamePendingResultEntity(
                id = 0L,
                botId = result.personalityId,
                userId = userDataStorage.userUuid,
                tcn = result.tcn,
                fen = result.fen,
                playsAs = result.playAs.id,
                hadHelp = result.hadHelp,
                result = result.gameResult.code,
            ).let {
                // The id returned by the insert is used to claim the row and is copied into the
                // entity before deleting it.
                val id = botsDao.insertPendingResult(it)
                if (userDataStorage.isVerified) {
                    return@withContext null
                }
                // Claiming the id makes a concurrent loadBots skip this row while it is being
                // sent.
                pendingGameIds.add(id)
                try {
                    val savedGameId = sendGameResult(result, bot).savedGameId
                    val newEntity = it.copy(id = id)
                    // Once the pending row is deleted, applyWonGames no longer adds this win, so
                    // the updated wins are written into the stored bot next.
                    botsDao.deletePendingResult(newEntity)

                    listOf(updatedBotItem.toBotRecord(userDataStorage.userUuid)).also { list ->
                        botsDao.insertBots(list)
                    }

                    return@withContext savedGameId
                } catch (error: Exception) {
                    // Cancellation is rethrown; other errors are logged, the pending row stays for
                    // a later loadBots, and null is returned.
                    error.rethrowIfCancellation()
                    Log2.errorWithThrowable(TAG, error, "Error when saving game result")
                } finally {
                    // Runs on success and failure alike, so the claim is always released.
                    pendingGameIds.remove(id)
                }
            }
            return@withContext null
        }
    }
}
