/*
 * Groups bot entries into three JSON lists (robots, animals and personalities), each required.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotsComputersItem(
    val robots: List<BotItem>,
    val animals: List<BotItem>,
    val personalities: List<BotItem>
)
