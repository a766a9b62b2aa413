/*
 * Declares a Retrofit suspend POST call that returns promotion eligibility, or null.
 */
package com.cydario.announcements.sale.data

import retrofit2.http.POST

interface EligibilityService {
    @POST("/api/v2/promotions/eligibility")
    suspend fun checkEligibility(): SaleResponse?
}
