/*
 * A zero-argument action chosen by caseIndex: 0 sends OnReviewUnavailableDismissed to a
 * MyGamesEvent handler; any other value builds a checkout URL string for a
 * PromotionCheckoutFragment.
 */
package com.cydario.mygames.presentation

import androidx.core.net.toUri
import com.cydario.api.ServerEnvironment
import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesEvent
import com.cydario.upgrade.promotion.PromotionCheckoutFragment

class WebUrlProvider(
    val caseIndex: Int,
    val target: Any,
) :
    () -> Any {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> (target as (MyGamesEvent) -> Unit).invoke(MyGamesEvent.OnReviewUnavailableDismissed)
            else -> {
                val fragment = target as PromotionCheckoutFragment
                val builder = fragment.requireArguments().getString("url", "")
                    .toUri()
                    .buildUpon()
                // Reading the lateinit property fails fast when it was never injected.
                fragment.apiStore
                // Takes the url argument, swaps its authority for the production www host and
                // appends the source argument as a query parameter; missing arguments become empty
                // strings.
                val checkoutUrl = builder
                    .authority(ServerEnvironment.PRODUCTION.wwwHost)
                    .appendQueryParameter(
                        "source",
                        fragment.requireArguments().getString("source", ""),
                    )
                    .build().toString()
                checkoutUrl
            }
        }
    }
}
