/*
 * Dispatches every upgrade option it receives to the store as OnUpgradeCtaChanged, without
 * filtering repeats.
 */
package com.cydario.bots.presentation.selection

import com.cydario.bots.presentation.selection.BotsSelectionViewModel.Event
import com.cydario.utils.upgrade.UpgradeOption

internal class UpgradeCollector(
    private val viewModel: BotsSelectionViewModel,
) {

    suspend fun handle(upgradeCta: UpgradeOption) {
        viewModel.store.dispatch(Event.OnUpgradeCtaChanged(upgradeCta))
    }
}
