package com.cydario.database.bots

/** The bots shown before the server's list arrives (BotsService's fallback): BotDefinitions' list. */
fun defaultBots(): List<BotEntity> = BotDefinitions.getBots()
