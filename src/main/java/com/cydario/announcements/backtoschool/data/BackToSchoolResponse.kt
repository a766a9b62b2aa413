package com.cydario.announcements.backtoschool.data

import xg.t_2

/**
 * Returned from request for back to school dates.
 *
 * @param isEligible Is user eligible
 * @param checkoutUrl Checkout URL, if any
 * @param dates List of dates with information to be shown
 */
@t_2(generateAdapter = true)
data class BackToSchoolResponse(
    val isEligible: Boolean = false,
    val checkoutUrl: String? = null,
    val dates: List<BackToSchoolDate> = emptyList(),
)
