/*
 * Builds the asset path of a bot's sound for a chat trigger, picking the folder by the bot's
 * group. Robots and animals derive the file name from the trigger's animation. Personalities
 * derive it from the trigger's label plus a suffix.
 */
package com.cydario.bots.model

import com.cydario.bots.presentation.game.toAnimation
import com.cydario.compengine.model.BotChatTrigger

private const val BOTS_SOUNDS_PATH = "/sounds/bots"

/**
 * The when has no else, so every Bot must sit in one group. A new bot breaks compilation until it
 * is added here.
 */
fun BotChatTrigger.getBotSoundPath(bot: Bot, suffix: String): String? = when (bot) {
    // Robots
    Bot.QWERTY, Bot.REBOOT, Bot.SAFE_MODE, Bot.KILOBYTE, Bot.HYPER_LINK,
    Bot.OVERRIDE, Bot.QUAD_CORE, Bot.FIREWALL, Bot.CIRCUIT_BREAKER, Bot.MEGAHERTZ,
    -> {
        val animation = this.toAnimation()
        // Robots fold seven animations into three outcomes: HAPPY and SURPRISED share a file, as
        // do SAD with ANGRY and THINKING with BORED. IDLE gives null, so the function returns null
        // instead of a path.
        val outcome = when (animation) {
            BotAnimation.IDLE -> null
            BotAnimation.HAPPY -> GameOutcome.WON
            BotAnimation.SAD -> GameOutcome.LOST
            BotAnimation.ANGRY -> GameOutcome.LOST
            BotAnimation.THINKING -> GameOutcome.WAITING
            BotAnimation.BORED -> GameOutcome.WAITING
            BotAnimation.SURPRISED -> GameOutcome.WON
        }
        outcome?.let {
            "$BOTS_SOUNDS_PATH/robots/${bot.code}/${it.sound}.mp3"
        }
    }

    // Animals
    Bot.MISS_PICKLES, Bot.ZIGGY, Bot.SHELLEY_SHARK,
    Bot.OLIVER_OWL, Bot.BOB_MONKEY, Bot.ELLY_ELEPHANT,
    Bot.PEDRO_PENGUIN, Bot.TIKI_TIGER,
    -> {
        val animation = this.toAnimation()
        // Animals map one-to-one, giving seven distinct files per bot. The suffix is ignored here,
        // as it is for robots.
        val sound = when (animation) {
            BotAnimation.IDLE -> BotSound.NEUTRAL
            BotAnimation.HAPPY -> BotSound.HAPPY
            BotAnimation.SAD -> BotSound.SAD
            BotAnimation.ANGRY -> BotSound.ANGRY
            BotAnimation.THINKING -> BotSound.CONFUSED
            BotAnimation.BORED -> BotSound.BORED
            BotAnimation.SURPRISED -> BotSound.SURPRISED
        }
        "$BOTS_SOUNDS_PATH/animals/${bot.code}/${sound.sound}.mp3"
    }

    // Personalities
    Bot.LITTLE_GOTHAM, Bot.FUN_JUDIT, Bot.IVETTE_GARCIA, Bot.JAMES_CANTY,
    Bot.JORGE_CORI, Bot.MIKE, Bot.MIKE_6, Bot.MIKE_8,
    Bot.MIKE_10, Bot.MIKE_14, Bot.MIKE_18, Bot.TANI, Bot.VISHY,
    -> {
        // Only the label's underscores become hyphens, and the suffix is appended unchanged. For
        // example, label a_b with suffix _x gives a-b_x.mp3.
        val sound = this.label.replace("_", "-")
        "$BOTS_SOUNDS_PATH/personalities/${bot.code}/$sound$suffix.mp3"
    }
}
