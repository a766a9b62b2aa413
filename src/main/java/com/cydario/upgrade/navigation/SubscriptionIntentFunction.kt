/*
 * A Function1 whose index picks the work: 0 builds a view Intent for the store subscriptions page
 * of the package named by value; any other index calls n0_2.c.
 */
package com.cydario.upgrade.navigation

import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.n0_2
import kotlin.reflect.KTypeProjection

// Shared function body; index selects which behaviour runs.
class SubscriptionIntentFunction(
    private val index: Int,
    private val value: Any,
) : Function1<Any, Any> {
    override fun invoke(it: Any): Any = when (index) {
        // value must hold a String here, or the cast throws ClassCastException.
        0 -> Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions?&package=${value as String}")
        )

        else -> n0_2.c(value as n0_2, it as KTypeProjection)
    }
}
