package com.cydario.bots.navigation

import com.cydario.bots.model.Bot
import com.cydario.bots.presentation.DefeatBotFragment
import com.cydario.bots.presentation.game.BotGameFragment
import com.cydario.bots.presentation.game.BotNavigationArgs
import com.cydario.bots.presentation.game.FinishedBotGame
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.ScreenNavigator

internal interface BotsNavigator : ScreenNavigator {
    fun showBotGame(bot: Bot, navigationMode: BotGameNavigationMode) {
        val fragment = BotGameFragment()
        fragment.applyFragmentBundle {
            putParcelable(BotGameFragment.ARG_NAVIGATION, BotNavigationArgs(bot, navigationMode))
        }
        addFragment(fragment, "BotsGameFragment")
    }

    /**
     * Sets ARG_FINISHED_GAME instead of ARG_NAVIGATION, so each path sets exactly one key, under
     * the same tag.
     */
    fun showFinishedGame(game: FinishedBotGame) {
        val fragment = BotGameFragment()
        fragment.applyFragmentBundle {
            putParcelable(BotGameFragment.ARG_FINISHED_GAME, game)
        }
        addFragment(fragment, "BotsGameFragment")
    }

    /**
     * Links carry only a bot code, so the game always opens in BOT_SELECTION mode.
     */
    override fun openLink(botCode: String) {
        val fragment = BotGameFragment()
        fragment.applyFragmentBundle {
            putParcelable(
                BotGameFragment.ARG_NAVIGATION,
                BotNavigationArgs(
                    Bot.fromCode(botCode),
                    BotGameNavigationMode.BOT_SELECTION,
                ),
            )
        }
        addFragment(fragment, "BotsGameFragment")
    }

    /**
     * Back does not pop here; it adds DefeatBotFragment on top of the current screen.
     */
    override fun goBack() {
        addFragment(DefeatBotFragment(), "DefeatBotFragment")
    }
}
