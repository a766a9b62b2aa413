package com.cydario.upgrade.promotion

import androidx.lifecycle.ViewModel
import com.cydario.announcements.sale.SaleService
import com.cydario.upgrade.navigation.UpgradeNavigator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for [PromotionCheckoutFragment].
 *
 * Holds whether the purchase was completed, exposed via [purchasedState].
 */
internal class PromotionCheckoutViewModel @Inject constructor(
    private val checkoutListener: SaleService,
    private val upgradeRouter: UpgradeNavigator,
) : ViewModel() {

    private val purchased = MutableStateFlow(false)

    /**
     * Whether the user completed the purchase.
     */
    val purchasedState: StateFlow<Boolean> = purchased.asStateFlow()

    /**
     * Reports to the checkout listener whether the purchase was completed.
     */
    override fun onCleared() {
        // Runs when the owner is finally destroyed, not on a configuration change. So finishPromo
        // gets the last purchased value once per ViewModel.
        val isDone = purchased.value
        checkoutListener.finishPromo(isDone)
    }

    /**
     * Closes the checkout.
     */
    fun onClosed() {
        upgradeRouter.popBackStack()
    }

    /**
     * Notifies the checkout listener that the checkout was opened from [source].
     */
    fun startCheckout(source: String) {
        checkoutListener.trackOpened(source)
    }

    /**
     * Marks the purchase as completed.
     */
    fun markPurchased() {
        // Safe to call repeatedly, as the page callback and state restore both may. Nothing sets
        // the flag back to false.
        purchased.update { true }
    }
}
