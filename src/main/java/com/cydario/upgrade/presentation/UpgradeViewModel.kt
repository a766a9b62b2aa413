package com.cydario.upgrade.presentation

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Has no state or members; instances come through the provider injected into
 * UpgradeViewModelFactory.
 */
class UpgradeViewModel @Inject constructor() : ViewModel()
