/*
 * Navigation contract for the upgrade screen. openUpgrade starts UpgradeActivity with the event
 * data attached, inside runWithActivity, and back navigation is routed to the implementer's close.
 */
package com.cydario.upgrade.navigation

import android.content.Intent
import com.cydario.upgrade.presentation.UpgradeActivity
import com.cydario.utils.navigation.BaseAppRouter
import com.cydario.utils.navigation.BaseRouter
import com.cydario.utils.upgrade.UpgradeEventData

interface UpgradeRouter : BaseRouter, BaseAppRouter {

    /** UpgradeActivity reads the event data from its "event_data" extra. */
    fun openUpgrade(eventData: UpgradeEventData) = runWithActivity {
        startActivity(Intent(this, UpgradeActivity::class.java).putExtra("event_data", eventData))
    }

    fun close()

    override fun navigateBack() = close()
}
