package com.cydario.announcements.sale.data

import zj.o_2

interface EligibilityService {
    /**
     * The response is nullable, so callers must handle a null result.
     */
    @o_2("/api/v2/promotions/eligibility")
    suspend fun checkEligibility(): SaleResponse?
}
