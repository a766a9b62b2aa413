package com.cydario.lcc.newlcc.presentation.incomingchallenge

import com.cydario.utils.ViewModelFactoryBase
import inject.InjectionProvider

/**
 * Hands ViewModelFactoryBase this view model's class and the injected provider.
 */
class LiveChessIncomingChallengeDialogViewModelFactory(
    provider: InjectionProvider<LiveChessIncomingChallengeDialogViewModel>,
) : ViewModelFactoryBase<LiveChessIncomingChallengeDialogViewModel>(
    LiveChessIncomingChallengeDialogViewModel::class,
    provider,
)
