package com.cydario.database.bots

/**
 * Room entity for pending bot game results. We store all bots game result including bot uuid.
 */
data class BotGamePendingResultEntity(
    val id: Long,
    val botId: String,
    val userId: String,
    val tcn: String,
    val fen: String,
    val playsAs: Int,
    val hadHelp: Boolean,
    val result: String
) {
    companion object {
        /** The same result under the id the database gave it (BotsService, after sending it). */
        fun withId(entity: BotGamePendingResultEntity, id: Long) = entity.copy(id = id)
    }
}
