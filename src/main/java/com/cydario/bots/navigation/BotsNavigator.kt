/*
 * Default navigation methods that build a BotGameFragment, attach its arguments bundle and push it
 * through ScreenNavigator's addFragment. All three game entries use the shared "BotsGameFragment"
 * tag and differ only in where the bot comes from and which navigation mode they pass.
 */
package com.cydario.bots.navigation

import com.cydario.bots.model.Bot
import com.cydario.bots.presentation.DefeatBotFragment
import com.cydario.bots.presentation.game.BotGameFragment
import com.cydario.bots.presentation.game.BotNavigationArgs
import com.cydario.bots.presentation.game.FinishedBotGame
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.ScreenNavigator

interface BotsNavigator : ScreenNavigator {
    /**
     * Arguments travel as a BotNavigationArgs object here, whereas showFinishedGame writes its
     * bundle keys by hand.
     */
    fun showBotGame(bot: Bot, navigationMode: BotGameNavigationMode) {
        val fragment = BotGameFragment()
        fragment.applyFragmentBundle(BotNavigationArgs(bot, navigationMode))
        addFragment(fragment, "BotsGameFragment")
    }

    /**
     * Also sets "finishedGame", and opens the game in GAME_HISTORY mode, under the same tag.
     */
    fun showFinishedGame(game: FinishedBotGame) {
        val fragment = BotGameFragment()
        fragment.applyFragmentBundle {
            putParcelable("bot", game.bot)
            putParcelable("finishedGame", game)
            putParcelable("navigationMode", BotGameNavigationMode.GAME_HISTORY)
        }
        addFragment(fragment, "BotsGameFragment")
    }

    /**
     * A link's bot code is resolved with Bot.fromCode and always opens in BOT_SELECTION mode.
     */
    override fun openLink(botCode: String) {
        val fragment = BotGameFragment()
        fragment.applyFragmentBundle(
            BotNavigationArgs(
                Bot.fromCode(botCode),
                BotGameNavigationMode.BOT_SELECTION,
            ),
        )
        addFragment(fragment, "BotsGameFragment")
    }

    /**
     * Going back does not pop anything; it pushes DefeatBotFragment as a new screen.
     */
    override fun goBack() {
        addFragment(DefeatBotFragment(), "DefeatBotFragment")
    }
}
