/*
 * Passes the view model a billing period chosen from tab.e(): 0 gives YEAR, 1 gives THREE_MONTHS,
 * and any other value, negative ones included, gives MONTHLY.
 */
package com.cydario.upgrade.presentation

import com.google.android.material.tabs.TabLayout

class UpgradeTabListener internal constructor(private val fragment: UpgradeFragment) : TabLayout.c_2 {

    override fun a(tab: TabLayout.f_2) {
        fragment.viewModel.setBillingPeriod(
            when (tab.e()) {
                0 -> UpgradeViewModel.BillingPeriod.YEAR
                1 -> UpgradeViewModel.BillingPeriod.THREE_MONTHS
                else -> UpgradeViewModel.BillingPeriod.MONTHLY
            },
        )
    }
}
