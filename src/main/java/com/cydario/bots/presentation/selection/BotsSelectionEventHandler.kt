/*
 * Routes each side effect from the selection view model to the part that carries it out.
 * Animations are re-emitted on the view model's events flow, bot loading goes to the bots service,
 * and navigation and upgrade effects go to the routers or to the upgrade-modal controller.
 */
package com.cydario.bots.presentation.selection

import com.cydario.bots.navigation.BotGameNavigationMode
import com.cydario.bots.presentation.selection.BotsSelectionViewModel.SideEffect
import com.cydario.utils.analytics.AnalyticsScreen

internal class BotsSelectionEventHandler(
    private val viewModel: BotsSelectionViewModel,
) {
    /**
     * Each branch makes one call and returns when it does; nothing is dispatched back to the store
     * from here.
     */
    suspend fun handle(event: SideEffect) {
        when (event) {
            is SideEffect.Animation -> viewModel.events.emit(event)
            SideEffect.LoadBots -> viewModel.botsService.loadBots()
            is SideEffect.NavigateToPlayBot -> viewModel.botsRouter.openBotGame(
                event.bot,
                BotGameNavigationMode.BOT_SELECTION,
            )

            SideEffect.NavigateToLogin -> viewModel.onboardingRouter.navigateToScreen(AnalyticsScreen.BOT_SELECTION_SCREEN)
            is SideEffect.NavigateToUpgrade -> viewModel.upgradeRouter.showUpgrade(event.eventData)
            SideEffect.MarkUpgradeModalShown -> viewModel.upgradeModalShownController.markShown()
        }
    }
}
