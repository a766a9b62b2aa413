/*
 * Closed set of places a deep link can lead to, each giving the analytics screen to report, or
 * null when none is reported; Promotion also carries its promo code.
 */
package com.cydario.navigation

import com.cydario.utils.analytics.AnalyticsScreen

sealed interface DeepLinkDestination {

    val analyticsEvent: AnalyticsScreen?

    data object PlayVsBot : DeepLinkDestination {
        override val analyticsEvent: AnalyticsScreen?
            get() = null
    }

    data class Promotion(val promoCode: String) : DeepLinkDestination {
        override val analyticsEvent: AnalyticsScreen = AnalyticsScreen.PROMOTION_DEEP_LINK
    }

    data object Quests2 : DeepLinkDestination {
        override val analyticsEvent: AnalyticsScreen?
            get() = null
    }

    data object Membership : DeepLinkDestination {
        override val analyticsEvent: AnalyticsScreen = AnalyticsScreen.MEMBERSHIP_DEEP_LINK
    }
}
