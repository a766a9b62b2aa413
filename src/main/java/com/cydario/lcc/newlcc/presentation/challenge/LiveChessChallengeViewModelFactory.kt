/*
 * Gives ViewModelFactoryBase the LiveChessChallengeViewModel class and an injected Provider for
 * creating it.
 */
package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.utils.ViewModelFactoryBase
import javax.inject.Provider

internal class LiveChessChallengeViewModelFactory(
    provider: Provider<LiveChessChallengeViewModel>
) : ViewModelFactoryBase<LiveChessChallengeViewModel>(
    LiveChessChallengeViewModel::class,
    provider
)
