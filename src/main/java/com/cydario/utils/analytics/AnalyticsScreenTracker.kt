package com.cydario.utils.analytics

/**
 * The setter requires an id, but the getter may return null.
 */
interface AnalyticsScreenTracker {
    fun setSyncedAppsFlyerId(appsFlyerId: String)
    val syncedAppsFlyerId: String?
}
