package com.cydario.announcements.sale

/** Where a promotion deep link's code is checked; [SaleService] is the one the component binds. */
interface PromotionRouter {
    fun checkPromoCode(promoCode: String, onNotOffered: () -> Unit)
}
