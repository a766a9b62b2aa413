package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.utils.ViewModelFactoryBase
import uf.a_2

/**
 * Binds LiveChessChallengeViewModel to its provider through the shared factory base.
 */
internal class LiveChessChallengeViewModelFactory(
    provider: a_2<LiveChessChallengeViewModel>
) : ViewModelFactoryBase<LiveChessChallengeViewModel>(
    LiveChessChallengeViewModel::class,
    provider
)
