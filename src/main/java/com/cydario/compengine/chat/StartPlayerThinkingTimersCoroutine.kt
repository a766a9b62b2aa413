package com.cydario.compengine.chat

import com.cydario.compengine.model.BotChatTrigger
import kotlinx.coroutines.delay

/**
 * Delays add up, so the comments fire at 15 s, 60 s (15 + 45) and 180 s (60 + 120).
 */
internal suspend fun BotChatHandler.startPlayerThinkingTimers(moveNumber: Int) {
    delay(15_000L)

    // Only when more than four moves have passed since the last such comment.
    if (moveNumber > -1) {
        if (moveNumber - this.moveNumber > 4) {
            sendComment(BotChatTrigger.UserSpendsMoreThan15SecondsOnAMove)
            this.moveNumber = moveNumber
        }
    }
    delay(45_000L)

    sendComment(BotChatTrigger.UserSpendsMoreThan1MinuteOnAMove)

    delay(120_000L)

    sendComment(BotChatTrigger.UserSpendsMoreThan3MinutesOnAMove)
}
