/*
 * Builds upgrade-flow analytics events, tags each with a tier name for the current user, and sends
 * them through AmplitudeTracker, which also forwards them to its listeners. The tier is recomputed
 * on every call, so it reflects the profile at the moment the event is sent.
 */
package com.cydario.analytics.tracking

import com.cydario.analytics.event.upgrade.SubscriptionTryForFreeClickedEvent
import com.cydario.analytics.event.upgrade.UpgradeEntryClickedEvent
import com.cydario.analytics.event.upgrade.UpgradeModalCtaClickedEvent
import com.cydario.analytics.event.upgrade.UpgradeModalDismissedEvent
import com.cydario.analytics.event.upgrade.UpgradeModalShownEvent
import com.cydario.upgrade.model.TrialEligibilityProvider
import com.cydario.utils.interfaces.UserProfile

class UpgradeTracker constructor(
    private val tracker: AmplitudeTracker,
    private val userDataStorage: UserProfile,
    private val trialEligibilityStorage: TrialEligibilityProvider,
) {

    private val userTierName: String
        get() = when {
            userDataStorage.isVerified -> "guest"
            userDataStorage.membershipLevel.isGoldOrStaff -> if (trialEligibilityStorage.isEligible()) {
                "trial_eligible"
            } else {
                "trial_expired"
            }
            else -> "free_user"
        }

    fun trackUpgradeOpened(source: String) {
        val event = UpgradeEntryClickedEvent(
            source = source,
            context = userTierName,
        )
        tracker.trackEvent(event)
    }

    fun trackUpgradeCtaClicked(source: String, ctaLabel: String) {
        val event = UpgradeModalCtaClickedEvent(
            source = source,
            context = userTierName,
            ctaLabel = ctaLabel,
        )
        tracker.trackEvent(event)
    }

    fun trackUpgradeDismissed(source: String, dismissMethod: String) {
        val event = UpgradeModalDismissedEvent(
            source = source,
            context = userTierName,
            dismissMethod = dismissMethod,
        )
        tracker.trackEvent(event)
    }

    fun trackUpgradeCompleted(source: String) {
        // Sends UpgradeModalShownEvent; trackUpgradeExited below sends
        // SubscriptionTryForFreeClickedEvent, which carries no source.
        val event = UpgradeModalShownEvent(
            source = source,
            context = userTierName,
        )
        tracker.trackEvent(event)
    }

    fun trackUpgradeExited() {
        val event = SubscriptionTryForFreeClickedEvent(context = userTierName)
        tracker.trackEvent(event)
    }
}
