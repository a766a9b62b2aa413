/*
 * Wraps the bot lists under a computers key, with its Moshi adapter generated.
 */
package com.cydario.bots.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotsResponseItem(val computers: BotsComputersItem)
