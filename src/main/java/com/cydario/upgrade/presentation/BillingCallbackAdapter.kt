/*
 * Adapts a Kotlin lambda to the Play Billing PurchasesUpdatedListener, passing each purchase
 * update's result and possibly null purchase list straight through unchanged.
 */
package com.cydario.upgrade.presentation

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase

class BillingCallbackAdapter(
    private val callback: (BillingResult, List<Purchase>?) -> Unit
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        callback(billingResult, purchases)
    }
}
