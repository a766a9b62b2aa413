package com.cydario.announcements.sale.model

import com.cydario.announcements.sale.data.SaleDate
import com.cydario.announcements.sale.data.SaleResponse

/**
 * Returns the [SaleDate] of the first [SaleAnnouncementType] that is active at [timestamp], or null if none is.
 */
fun SaleResponse.findActiveDate(timestamp: Long): SaleDate? = SaleAnnouncementType.entries
    .firstNotNullOfOrNull { window ->
        findDateForWindow(window, timestamp)
    }

/**
 * Returns the date of [window] if the response is eligible, has a checkout URL and at least two
 * dates, and [timestamp] lies within the window. The window ends at the date at its end index, or
 * at [SaleResponse.endDate] when it has no end index.
 */
internal fun SaleResponse.findDateForWindow(
    window: SaleAnnouncementType,
    timestamp: Long,
): SaleDate? {
    // Requires at least two dates before indexing into the list.
    if (!isEligible || checkoutUrl == null || dates.size < 2) return null
    val date = dates[window.dateIndex]
    val endDate = window.endDateIndex?.let { endDateIndex -> dates[endDateIndex].date }
        ?: endDate
    // The start is inclusive and the end exclusive. With date 100 and end 200, timestamp 100
    // matches and 200 does not. A null end leaves the window open.
    return date.takeIf { timestamp >= date.date && (endDate == null || timestamp < endDate) }
}
