/*
 * Builds the chat bubble content for a bot and trigger: it picks an optional numeric variant,
 * looks up a string resource by a name built from the bot code, the trigger label and that
 * variant, and asks for the matching sound path with the same variant. The animation comes from
 * `toAnimation`, so text, audio and mood always describe the same trigger.
 */
package com.cydario.bots.presentation.game

import android.content.Context
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotChat
import com.cydario.bots.model.getBotSoundPath
import com.cydario.compengine.model.BotChatTrigger
import kotlin.random.Random

class BotMessageFactory(private val context: Context) {

    fun buildMessage(bot: Bot, trigger: BotChatTrigger): BotChat {
        // Only the `Random` trigger has numbered variants, and how many depends on the bot. Every
        // other trigger uses no suffix.
        val variant = when (trigger) {
            BotChatTrigger.Random -> {
                when (bot) {
                    // `nextInt(1, 25)` yields 1..24 and never 0, so the `takeIf` always passes and
                    // these bots always get a suffix from "1" to "24".
                    Bot.FUN_JUDIT,
                    Bot.LITTLE_GOTHAM,
                    -> Random.nextInt(1, 24 + 1).takeIf { it != 0 }?.toString().orEmpty()
                    // `nextInt(0, 12)` yields 0..11; a 0 fails the `takeIf` and `orEmpty` turns it
                    // into no suffix, so the unsuffixed resource is one of 12 equally likely
                    // outcomes.
                    Bot.SHELLEY_SHARK,
                    Bot.OLIVER_OWL,
                    Bot.BOB_MONKEY,
                    Bot.ELLY_ELEPHANT,
                    Bot.PEDRO_PENGUIN,
                    Bot.TIKI_TIGER,
                    -> Random.nextInt(0, 11 + 1).takeIf { it != 0 }?.toString().orEmpty()
                    // Same scheme over 0..13, which gives 14 outcomes, one of them unsuffixed.
                    Bot.MISS_PICKLES,
                    Bot.ZIGGY,
                    -> Random.nextInt(0, 13 + 1).takeIf { it != 0 }?.toString().orEmpty()
                    Bot.QWERTY,
                    Bot.REBOOT,
                    Bot.SAFE_MODE,
                    Bot.KILOBYTE,
                    Bot.HYPER_LINK,
                    Bot.OVERRIDE,
                    Bot.QUAD_CORE,
                    Bot.FIREWALL,
                    Bot.CIRCUIT_BREAKER,
                    Bot.MEGAHERTZ,
                    Bot.IVETTE_GARCIA,
                    Bot.JAMES_CANTY,
                    Bot.JORGE_CORI,
                    Bot.MIKE,
                    Bot.MIKE_6,
                    Bot.MIKE_8,
                    Bot.MIKE_10,
                    Bot.MIKE_14,
                    Bot.MIKE_18,
                    Bot.TANI,
                    Bot.VISHY,
                    -> ""
                }
            }
            else -> ""
        }

        // Android resource names cannot contain '-', so dashes become underscores. For example,
        // code "a-b", label "greeting" and variant "3" resolve to "a_b_greeting3".
        val resourceIdentifier =
            context.resources.getIdentifier(
                "${bot.code.replace("-", "_")}_${trigger.label}$variant",
                "string",
                context.packageName,
            )

        // `getIdentifier` returns 0 when no such string exists, so a missing resource gives a null
        // message rather than an exception.
        val message = if (resourceIdentifier != 0) context.getString(resourceIdentifier) else null
        val audioUrl = trigger.getBotSoundPath(bot, variant)
        val animation = trigger.toAnimation()

        return BotChat(
            animation = animation,
            message = message,
            sound = audioUrl,
        )
    }
}
