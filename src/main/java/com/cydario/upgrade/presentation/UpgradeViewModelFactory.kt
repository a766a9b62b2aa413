/*
 * Binds SingleViewModelFactory to UpgradeViewModel, passing its class and the injected Dagger
 * provider.
 */
package com.cydario.upgrade.presentation

import com.cydario.utils.SingleViewModelFactory
import javax.inject.Inject
import javax.inject.Provider

class UpgradeViewModelFactory @Inject constructor(provider: Provider<UpgradeViewModel>) :
    SingleViewModelFactory<UpgradeViewModel>(UpgradeViewModel::class, provider)
