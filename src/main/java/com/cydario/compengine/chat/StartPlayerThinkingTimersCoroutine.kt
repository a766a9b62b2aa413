package com.cydario.compengine.chat

import com.cydario.compengine.model.BotChatTrigger
import kotlinx.coroutines.delay

/**
 * Delays add up, so the comments fire at 15 s, 60 s (15 + 45) and 180 s (60 + 120).
 */
internal suspend fun BotChatHandler.startPlayerThinkingTimers(moveNumber: Int) {
    delay(15_000L)

    // Only when more than four moves have passed since the last such comment.
    if (getMoveNumber() > -1) {
        if (moveNumber - getMoveNumber() > 4) {
            dispatchComment(BotChatTrigger.UserSpendsMoreThan15SecondsOnAMove)
            setMoveNumber(moveNumber)
        }
    }
    delay(45_000L)

    dispatchComment(BotChatTrigger.UserSpendsMoreThan1MinuteOnAMove)

    delay(120_000L)

    dispatchComment(BotChatTrigger.UserSpendsMoreThan3MinutesOnAMove)
}
