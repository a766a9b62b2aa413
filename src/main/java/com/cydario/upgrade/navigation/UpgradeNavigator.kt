/*
 * Default upgrade-flow navigation mixed into Navigator. Each fragment method builds the fragment,
 * fills its argument bundle, then adds it with addFragment under a tag equal to the fragment's
 * class name. The activity and subscription methods instead build an Intent inside the
 * launchActivity lambda.
 */
package com.cydario.upgrade.navigation

import android.content.Intent
import android.net.Uri
import com.cydario.upgrade.presentation.UpgradeActivity
import com.cydario.upgrade.presentation.UpgradeFragment
import com.cydario.upgrade.presentation.UpgradeWebSubManagementFragment
import com.cydario.upgrade.promotion.PromotionCheckoutFragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.Navigator
import com.cydario.utils.navigation.UpgradeNavigator as UpgradeEventNavigator
import com.cydario.utils.upgrade.UpgradeEventData

interface UpgradeNavigator : Navigator, UpgradeEventNavigator {
    override fun onUpgradeEvent(eventData: UpgradeEventData) {
        val fragment = UpgradeFragment()
        // The bundle is filled before addFragment, so the arguments are already in place when the
        // fragment is added.
        fragment.applyFragmentBundle { putParcelable("event_data", eventData) }
        addFragment(fragment, "UpgradeFragment")
    }

    override fun onVideoSelected(eventData: UpgradeEventData.Video) {
        // The event data travels under the "event_data" extra, which UpgradeActivity reads.
        launchActivity { Intent(it, UpgradeActivity::class.java).putExtra("event_data", eventData) }
    }

    fun showWebSubManagement() {
        addFragment(UpgradeWebSubManagementFragment(), "UpgradeWebSubManagementFragment")
    }

    /**
     * Both values are stored as string arguments under the keys "url" and "source".
     */
    fun showPromotionCheckout(url: String, source: String) {
        val fragment = PromotionCheckoutFragment()
        fragment.applyFragmentBundle {
            putString("url", url)
            putString("source", source)
        }
        addFragment(fragment, "PromotionCheckoutFragment")
    }

    fun openSubscriptions(applicationId: String) {
        // The store-subscriptions intent for applicationId is started from the activity.
        launchActivity {
            // This builds the same URL as index 0 of SubscriptionIntentFunction.
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?&package=$applicationId"),
            )
        }
    }
}
