package com.cydario.announcements.sale

import com.cydario.lcc.newlcc.presentation.game.NavigationSwitch

/** Where a promotion deep link's code is checked; [SaleService] is the one the component binds. */
interface PromotionRouter {
    fun checkPromoCode(promoCode: String, onNotOffered: NavigationSwitch)
}
