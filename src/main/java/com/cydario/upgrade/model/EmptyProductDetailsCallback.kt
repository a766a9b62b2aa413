/*
 * A billing callback that ignores every result and list it receives.
 */
package com.cydario.upgrade.model

import com.android.billingclient.api.BillingResult

class EmptyProductDetailsCallback : (BillingResult, List<*>?) -> Unit {
    override fun invoke(billingResult: BillingResult, purchases: List<*>?) {
        // no-op
    }
}
