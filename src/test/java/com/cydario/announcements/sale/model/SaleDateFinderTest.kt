/*
 * Checks findActiveDate on a sale with dates at 100 and 200 and an end at 300. Each date's window
 * lasts until the next date starts, and the last one lasts until the end date. The result is null
 * when the sale is not eligible, has no checkout URL or has fewer than two dates.
 */
package com.cydario.announcements.sale.model

import com.cydario.announcements.sale.data.SaleDate
import com.cydario.announcements.sale.data.SaleResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SaleDateFinderTest {

    private fun date(at: Long) = SaleDate(at, null, "title $at", "description", "Buy")

    private val sale = SaleResponse(
        promoCode = "SALE",
        isEligible = true,
        endDate = 300,
        checkoutUrl = "https://checkout",
        dates = listOf(date(100), date(200)),
    )

    @Test
    fun theFirstWindowRunsUntilTheSecondDateAndTheLastChanceUntilTheEnd() {
        // Windows include their start and exclude their end. 99 is before the first date, and 300,
        // the end date itself, already closes the last window.
        assertNull(sale.findActiveDate(99))
        assertEquals(date(100), sale.findActiveDate(100))
        assertEquals(date(100), sale.findActiveDate(199))
        assertEquals(date(200), sale.findActiveDate(200))
        assertEquals(date(200), sale.findActiveDate(299))
        assertNull(sale.findActiveDate(300))
    }

    @Test
    fun noWindowIsActiveWithoutEligibilityCheckoutOrTwoDates() {
        assertNull(sale.copy(isEligible = false).findActiveDate(150))
        assertNull(sale.copy(checkoutUrl = null).findActiveDate(150))
        assertNull(sale.copy(dates = listOf(date(100))).findActiveDate(150))
        // Without an end date the last chance stays open.
        assertEquals(date(200), sale.copy(endDate = null).findActiveDate(10_000))
    }
}
