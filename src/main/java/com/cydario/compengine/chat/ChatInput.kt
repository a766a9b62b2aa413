package com.cydario.compengine.chat

import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.entities.Color2

/**
 * What the game tells the bot chat: a new game, new settings, a move played, or the end of the
 * game. [playerColor] is the human player's side.
 */
sealed class ChatInput {

    class GameStart(val config: BotChatConfig, val rematch: Boolean) : ChatInput()

    class Setup(val config: BotChatConfig) : ChatInput()

    class Move(val position: GenericVariant<*>, val playerColor: Color2) : ChatInput()

    class GameEnd(val position: GenericVariant<*>, val playerColor: Color2) : ChatInput()
}
