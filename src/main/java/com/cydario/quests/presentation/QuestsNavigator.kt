package com.cydario.quests.presentation

import com.cydario.navigation.AppNavigator
import com.cydario.utils.navigation.ScreenNavigator

/**
 * A navigator class for the Quests section of the app.
 *
 * @param appRouter The main app router.
 * @param botsRouter The (bot-games) screen navigator.
 */
class QuestsNavigator(
    private val appRouter: AppNavigator,
    private val botsRouter: ScreenNavigator,
) {
    fun navigateToHome() {
        appRouter.popBackStack()
        appRouter.navigateToProfile()
    }

    fun navigateToPlay() {
        appRouter.popBackStack()
        appRouter.navigateToPuzzles()
    }

    fun navigateToShop() {
        appRouter.popBackStack()
        appRouter.navigateToOnboarding()
    }

    /**
     * Unlike the other routes, this leaves the app back stack as is and hands botCode to
     * botsRouter.
     */
    fun navigateToBot(botCode: String) {
        botsRouter.openLink(botCode)
    }
}
