/*
 * Decides when to ask for an app rating, using timestamps stored in AppData. The first check only
 * records a start time; after three days, a prompt is allowed if none was shown in the previous
 * seven days. markPromptShown records when a prompt is shown.
 */
package com.cydario.rateus

import com.cydario.statics.AppData
import com.cydario.utils.interfaces.Clock
import java.util.concurrent.TimeUnit

class RateUsReminder(private val appData: AppData, private val timeProvider: Clock) {
    fun markPromptShown() {
        appData.rateUsPreviousRequestDate = timeProvider.now()
    }

    fun shouldShowRateUs(): Boolean {
        if (appData.isActive) return false

        // A value of -1L means no check has run yet, so this call only stamps the time and returns
        // false.
        if (appData.rateUsFirstRequestDate == -1L) {
            appData.rateUsFirstRequestDate = timeProvider.now()
        } else {
            if (timeProvider.now() > appData.rateUsFirstRequestDate + TimeUnit.DAYS.toMillis(3)) {
                val shouldShow = appData.rateUsPreviousRequestDate == -1L || timeProvider.now() > appData.rateUsPreviousRequestDate + TimeUnit.DAYS.toMillis(7)
                if (shouldShow) {
                    return true
                }
            }
        }
        return false
    }
}
