/*
 * Events a bot chat can react to: setup, game start with a rematch flag, and each move or game
 * end, both carrying the position and a player colour.
 */
package com.cydario.compengine.chat

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.entities.Color2

sealed class BotChatEvent {
    data class Setup(val config: BotChatConfig) : BotChatEvent()

    data class GameStart(val rematch: Boolean, val config: BotChatConfig) : BotChatEvent()

    data class Move(val position: GenericVariant<*>, val playerColor: Color2) : BotChatEvent()

    data class GameEnd(val position: GenericVariant<*>, val playerColor: Color2) : BotChatEvent()
}
