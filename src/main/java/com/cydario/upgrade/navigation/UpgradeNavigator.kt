package com.cydario.upgrade.navigation

import com.cydario.profile.friend.FriendActivityMapper
import com.cydario.profile.user.IntentLambda
import com.cydario.puzzles.presentation.worldmap.solve.ViewModelLambda
import com.cydario.upgrade.presentation.UpgradeFragment
import com.cydario.upgrade.presentation.UpgradeWebSubManagementFragment
import com.cydario.upgrade.promotion.PromotionCheckoutFragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.Navigator
import com.cydario.utils.navigation.UpgradeEventNavigator
import com.cydario.utils.upgrade.UpgradeEventData

interface UpgradeNavigator : Navigator, UpgradeEventNavigator {
    override fun onUpgradeEvent(eventData: UpgradeEventData) {
        val fragment = UpgradeFragment()
        // Arguments are attached before the fragment is added, so the event data is present when
        // the fragment is created.
        applyFragmentBundle(fragment, IntentLambda(2, eventData))
        addFragment(fragment, "UpgradeFragment")
    }

    override fun onVideoSelected(eventData: UpgradeEventData.Video) {
        runInActivity(FriendActivityMapper(2, eventData))
    }

    fun showWebSubManagement() {
        addFragment(UpgradeWebSubManagementFragment(), "UpgradeWebSubManagementFragment")
    }

    fun showPromotionCheckout(url: String, source: String) {
        val fragment = PromotionCheckoutFragment()
        // Url and source go into the fragment's arguments before it is added, as above.
        applyFragmentBundle(fragment, ViewModelLambda(1, url, source))
        addFragment(fragment, "PromotionCheckoutFragment")
    }

    fun openSubscriptions(applicationId: String) {
        // Index 0 selects the store-subscriptions intent for applicationId, which is then run in
        // the activity.
        runInActivity(SubscriptionIntentFunction(0, applicationId))
    }
}
