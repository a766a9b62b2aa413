/*
 * Reports a completed purchase to the backend through the view model's API client, then emits
 * AcknowledgeSucceeded and triggers a refresh, or logs the error and emits AcknowledgeFailed.
 */
package com.cydario.upgrade.presentation

import com.cydario.logging.Log2
import com.cydario.upgrade.presentation.UpgradeViewModel.UpgradeEvent
import com.cydario.utils.rethrowIfCancellation

internal class PurchaseAcknowledgeCoroutine(
    private val viewModel: UpgradeViewModel,
    private val purchase: UpgradeViewModel.UpgradeEffect.PurchaseAcknowledge,
) {
    suspend fun run() {
        try {
            viewModel.upgradeApiClient.acknowledgePurchase(
                subscriptionId = purchase.subscriptionId,
                purchaseToken = purchase.purchaseToken,
                purchaseDetails = purchase.details.properties + ("source" to purchase.details.source),
            )
            viewModel.events.emit(UpgradeEvent.AcknowledgeSucceeded)
            // Reached only after the backend call returns, so a failed acknowledgement never
            // triggers a refresh.
            viewModel.refreshChannel.refresh()
        } catch (e: Exception) {
            rethrowIfCancellation(e)
            Log2.errorWithThrowable(
                "UpgradeViewModel",
                e,
                "Error when sending ${purchase.subscriptionId} details to the backend",
            )
            viewModel.events.emit(UpgradeEvent.AcknowledgeFailed)
        }
    }
}
