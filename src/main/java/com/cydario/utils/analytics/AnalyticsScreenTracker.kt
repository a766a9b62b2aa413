package com.cydario.utils.analytics

/**
 * The setter requires a name, but the getter may return null.
 */
interface AnalyticsScreenTracker {
    fun setScreenName(appsFlyerId: String)
    val screenName: String?
}
