/*
 * Dispatches each UpgradeEffect to the view model's collaborators: navigation, store opening,
 * profile updates, sale banners and the upgrade flow. The Start and PurchaseAcknowledge branches
 * launch their work in viewModelScope, so run returns before that work finishes. Every other
 * branch does its work directly inside run.
 */
package com.cydario.upgrade.presentation

import androidx.lifecycle.viewModelScope
import com.cydario.announcements.sale.SaleAnnouncementManager
import com.cydario.logging.Log2
import kotlinx.coroutines.launch

// Handles a single effect emitted by the upgrade view model.
internal class UpgradeEventCoroutine(
    private val viewModel: UpgradeViewModel,
    private val event: UpgradeViewModel.UpgradeEffect,
) {
    suspend fun run() {
        when (event) {
            UpgradeViewModel.UpgradeEffect.Start -> {
                // Launched separately, so the purchase flow does not block the caller of run.
                viewModel.viewModelScope.launch {
                    viewModel.startPurchaseFlow()
                }
            }

            UpgradeViewModel.UpgradeEffect.OpenPlayStore -> {
                viewModel.navigator.openStore(viewModel.buildConfig.applicationId())
            }

            UpgradeViewModel.UpgradeEffect.Close -> {
                viewModel.navigator.finish()
            }

            UpgradeViewModel.UpgradeEffect.Back -> {
                viewModel.handleBack()
            }

            UpgradeViewModel.UpgradeEffect.Retry -> {
                viewModel.launchPurchase()
            }

            is UpgradeViewModel.UpgradeEffect.ProductSelected -> {
                viewModel.selectProduct(event)
            }

            is UpgradeViewModel.UpgradeEffect.PurchaseAcknowledge -> {
                Log2.e(
                    "UpgradeViewModel",
                    "Acknowledging purchase on backend for subscriptionId=${event.subscriptionId}",
                )
                // The backend call is launched on its own, and its result arrives later as an
                // AcknowledgeSucceeded or AcknowledgeFailed event.
                viewModel.viewModelScope.launch {
                    PurchaseAcknowledgeCoroutine(viewModel, event).run()
                }
            }

            is UpgradeViewModel.UpgradeEffect.PurchaseUpdated -> {
                val userProfile = viewModel.userProfile
                // Membership and access levels are stored before refreshChannel.refresh, so the
                // refresh sees the updated profile.
                userProfile.setMembershipLevel(event.level)
                userProfile.setAccessLevel(event.access)
                viewModel.refreshChannel.refresh()
            }

            is UpgradeViewModel.UpgradeEffect.ShowSalePopup -> {
                viewModel.saleService.showBanner(event.data)
            }

            UpgradeViewModel.UpgradeEffect.Unused -> viewModel.promoController.finish()
            is UpgradeViewModel.UpgradeEffect.Navigate
                -> viewModel.navigator.navigateToTab(event.tab, event.route)
            UpgradeViewModel.UpgradeEffect.NavigateBack
                -> viewModel.navigator.popBackStack()
            UpgradeViewModel.UpgradeEffect.CloseFlow -> {
                // The flow is closed first and only then reset.
                viewModel.upgradeFlow.close()
                viewModel.upgradeFlow.reset()
            }
            UpgradeViewModel.UpgradeEffect.MarkSaleSeen ->
                (viewModel.saleAnnouncements as SaleAnnouncementManager).markSeen()
            UpgradeViewModel.UpgradeEffect.Dismiss -> viewModel.upgradeFlow.dismiss()
        }
    }
}
