package com.cydario.navigation

import com.cydario.announcements.sale.PromotionRouter
import com.cydario.logging.Log2
import com.cydario.utils.interfaces.AppStateListener
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.navigation.AnalyticsNavigator
import com.cydario.utils.navigation.UpgradeNavigator
import com.cydario.utils.upgrade.UpgradeEventData

/**
 * Decides what to do with a parsed [DeepLinkDestination]: act on it now
 * ([handleDeepLink]), or, for a guest user, hold it back in [pendingDeepLinkStore]
 * until [onPostLogin] resumes or discards it.
 */
class DeepLinkRouter(
    private val appRouter: AppRouter,
    private val upgradeRouter: UpgradeNavigator,
    private val promotionRouter: PromotionRouter,
    private val onboardingRouter: AnalyticsNavigator,
    private val userDataStorage: UserProfile,
    private val pendingDeepLinkStore: PendingDeepLinkStore,
) : AppStateListener {

    /**
     * Hands [deepLinkDestination] to [pendingDeepLinkStore] and opens onboarding
     * when the user is a guest and the destination carries an analytics event;
     * otherwise acts on it now.
     */
    fun handleDeepLink(deepLinkDestination: DeepLinkDestination) {
        // Guests are held back only when the destination carries an analytics event. A destination
        // without one is acted on at once, even for a guest.
        Log2.debug(TAG, "Handling deep link: $deepLinkDestination")
        val analyticsEvent = deepLinkDestination.analyticsEvent
        // isVerified holds while the user has no profile (no country or locale): a guest.
        if (analyticsEvent == null || !userDataStorage.isVerified) {
            handleDestination(deepLinkDestination)
        } else {
            Log2.debug(TAG, "Guest user, holding $deepLinkDestination back until login")
            pendingDeepLinkStore.hold(deepLinkDestination)
            // Onboarding is opened with the destination's own event, so the held link and the
            // onboarding entry share that event.
            onboardingRouter.trackEvent(analyticsEvent)
        }
    }

    /** Acts on [destination] right now. */
    private fun handleDestination(destination: DeepLinkDestination) {
        when (destination) {
            DeepLinkDestination.Membership -> upgradeRouter.onUpgradeEvent(UpgradeEventData.MembershipDeepLink)
            is DeepLinkDestination.Promotion -> promotionRouter.checkPromoCode(destination.promoCode) {
                upgradeRouter.onUpgradeEvent(UpgradeEventData.PromotionDeepLink)
            }
            DeepLinkDestination.Quests2 -> appRouter.navigateBack()
            DeepLinkDestination.PlayVsBot -> appRouter.navigateToProfile()
        }
    }

    /**
     * Both branches consume the store, so a held link is acted on at most once: true drops it,
     * false resumes it. With nothing held, consume gives null and nothing happens.
     */
    override fun onPostLogin(fromSignup: Boolean) {
        if (fromSignup) {
            // The held deep link is dropped without being acted on.
            val unclaimed = pendingDeepLinkStore.consume()
            if (unclaimed != null) {
                Log2.debug(TAG, "Discarding deep link handled by the flow the user came through: $unclaimed")
            }
        } else {
            // A deep link held back earlier is acted on now.
            pendingDeepLinkStore.consume()?.let { pendingDeepLink ->
                Log2.debug(TAG, "Resuming deep link after login: $pendingDeepLink")
                // The link goes straight to handleDestination, not handleDeepLink, so the guest
                // check is not repeated and the link cannot be held again.
                handleDestination(pendingDeepLink)
            }
        }
    }

    private companion object {
        const val TAG = "DeepLinkRouter"
    }
}
