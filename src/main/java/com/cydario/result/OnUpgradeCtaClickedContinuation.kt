/*
 * Handles the upgrade call-to-action click: it hides the CTA in state, posts a dismiss event, then
 * opens the upgrade screen with UpgradeEventData.GameReview on the main dispatcher.
 */
package com.cydario.result

import com.cydario.utils.upgrade.UpgradeEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax

internal class OnUpgradeCtaClickedContinuation(
    private val viewModel: GameEndPopupViewModel,
) : suspend (Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>) -> Unit {

    override suspend fun invoke(syntax: Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>) {
        with(syntax) {
            // State and dismissal come before navigation here, whereas the review path navigates
            // first.
            reduce { state.copy(showUpgradeCta = false) }
            postSideEffect(GameEndPopupViewModel.PopupEvent.DismissPopup)
            withContext(Dispatchers.Main) {
                viewModel.upgradeRouter.openUpgrade(UpgradeEventData.GameReview)
            }
        }
    }
}
