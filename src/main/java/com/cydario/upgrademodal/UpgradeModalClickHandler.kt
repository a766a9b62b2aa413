package com.cydario.upgrademodal

import kotlin.Unit

/**
 * Reports the way the upgrade modal was dismissed to the view model, then invokes [onDismiss].
 */
class UpgradeModalClickHandler(
    val viewModel: UpgradeModalViewModel,
    val context: UpgradeModalContext,
    val onDismiss: () -> Unit
) : (UpgradeModalDismissType) -> Unit {
    /**
     * The dismiss event reaches the view model before onDismiss runs.
     */
    override fun invoke(method: UpgradeModalDismissType) {
        viewModel.accept(UpgradeModalViewModel.UpgradeModalEvent.OnDismissed(context, method))
        onDismiss()
    }
}
