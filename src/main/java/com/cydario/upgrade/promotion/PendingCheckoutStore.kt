package com.cydario.upgrade.promotion

import com.cydario.upgrade.navigation.UpgradeNavigator
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds at most one pending checkout; a newer kid request replaces an unconsumed one.
 */
class PendingCheckoutStore @Inject constructor(
    private val userDataStorage: UserProfile,
    private val upgradeRouter: UpgradeNavigator,
) {
    private val pendingCheckout = MutableStateFlow<PendingCheckout?>(null)

    val state: StateFlow<PendingCheckout?> = pendingCheckout.asStateFlow()

    fun openCheckout(url: String, source: String) {
        // For kid accounts the checkout is held until it is consumed.
        if (userDataStorage.userType == UserType.KID) {
            pendingCheckout.update { PendingCheckout(url = url, source = source) }
        } else {
            upgradeRouter.showPromotionCheckout(url, source)
        }
    }

    /** The parental gate was passed: the held checkout opens. */
    fun retryLoad() {
        // Returns without navigating when nothing is pending. The pending value is cleared before
        // navigating, so a later call does not reopen it.
        val pending = pendingCheckout.value ?: return
        pendingCheckout.update { null }
        upgradeRouter.showPromotionCheckout(pending.url, pending.source)
    }

    /** The parental gate was dismissed: the held checkout is dropped. */
    fun closeParentalGate() {
        pendingCheckout.update { null }
    }

    data class PendingCheckout(
        val url: String,
        val source: String,
    )
}
