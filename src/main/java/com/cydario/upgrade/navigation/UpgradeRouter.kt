package com.cydario.upgrade.navigation

import com.cydario.upgrade.presentation.UpgradeActivity
import com.cydario.utils.navigation.BaseAppRouter
import com.cydario.utils.navigation.BaseRouter

interface UpgradeRouter : BaseRouter, BaseAppRouter {

    override fun openUpgrade() = runWithActivity {
        it.startActivity(UpgradeActivity.newIntent(it))
    }

    fun close()

    /**
     * Back defaults to close; implementations may override either.
     */
    fun navigateBack() = close()
}
