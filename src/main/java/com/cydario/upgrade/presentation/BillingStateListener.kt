/*
 * Turns Play Billing connection callbacks into view-model events: a finished setup, successful or
 * not, becomes BillingResultReceived carrying its result, and a lost connection becomes
 * BillingDisconnected.
 */
package com.cydario.upgrade.presentation

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingStateListener internal constructor(
    private val viewModel: UpgradeViewModel
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        viewModel.events.emit(
            UpgradeViewModel.UpgradeEvent.BillingResultReceived(billingResult)
        )
    }

    override fun onBillingServiceDisconnected() {
        viewModel.events.emit(UpgradeViewModel.UpgradeEvent.BillingDisconnected)
    }
}
