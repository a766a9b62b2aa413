package com.cydario.database.bots

/**
 * Dao interface for bots and their pending game results.
 */
interface BotDao {

    /**
     * The only method here not declared suspend, unlike the insert and query methods.
     */
    fun deletePendingResult(result: BotGamePendingResultEntity)

    suspend fun getBotsForUser(userId: String): List<BotEntity>

    suspend fun insertBots(bots: List<BotEntity>)

    suspend fun insertPendingResult(result: BotGamePendingResultEntity): Long

    suspend fun getPendingResultsForUser(userId: String): List<BotGamePendingResultEntity>
}
