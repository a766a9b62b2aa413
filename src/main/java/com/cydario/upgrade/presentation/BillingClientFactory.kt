/*
 * Builds a Play Billing client for a context and routes its purchase updates to a caller-supplied
 * lambda through BillingCallbackAdapter, with pending one-time-product purchases enabled.
 */
package com.cydario.upgrade.presentation

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase

class BillingClientFactory(
    private val context: Context
) {

    fun createBillingClient(
        callback: (BillingResult, List<Purchase>?) -> Unit
    ): BillingClient {
        val builder = BillingClient.newBuilder(context)
            .setListener(BillingCallbackAdapter(callback))

        // Only one-time products opt into pending purchases here, and these params must be passed
        // to the builder before build is called.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()

        return builder
            .enablePendingPurchases(pendingPurchasesParams)
            .build()
    }
}
