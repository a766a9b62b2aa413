package com.cydario.database.bots

/**
 * Room entity for bots.
 */
data class BotEntity(
    val botId: String,
    val userId: String,
    val name: String,
    val code: String,
    val type: String,
    val category: String?,
    val isAvailable: Boolean,
    val isDefeated: Boolean,
    val bookName: String,
    val personality: String,
    val elo: Int,
    val wins: Int
)
