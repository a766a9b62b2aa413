/*
 * Bundles a bot animation with an optional message and an optional sound name.
 */
package com.cydario.bots.model

data class BotChat(val animation: BotAnimation, val message: String?, val sound: String?)
