/*
 * A zero-argument function that switches on `kind`: it wraps a bot chat message as a display
 * effect, runs a supplied function, or delegates to `o_2.b`.
 */
package com.cydario.bots.presentation.game

import androidx.compose.foundation.gestures.o_2
import com.cydario.bots.model.BotChat
import com.cydario.bots.presentation.game.BotsGameViewModel.Effect.DisplayEffect

class BotsGameThunk(private val kind: Int, private val arg: Any) : (() -> Any) {
    override fun invoke(): Any = when (kind) {
        // `BotMessageFactory` leaves the message null when no string resource exists, so callers
        // must only pass chats that have text, or the `!!` throws.
        0 -> DisplayEffect.DisplayBotChat((arg as BotChat).message!!)
        1 -> {
            (arg as Function0<*>).invoke()
            Unit
        }
        else -> o_2.b(arg as o_2)
    }
}
