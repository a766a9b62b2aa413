package com.cydario.lcc.newlcc.presentation.incomingchallenge

import com.cydario.utils.ViewModelFactoryBase
import javax.inject.Provider

/**
 * Hands ViewModelFactoryBase this view model's class and the injected provider.
 */
internal class LiveChessIncomingChallengeDialogViewModelFactory(
    provider: Provider<LiveChessIncomingChallengeDialogViewModel>,
) : ViewModelFactoryBase<LiveChessIncomingChallengeDialogViewModel>(
    LiveChessIncomingChallengeDialogViewModel::class,
    provider,
)
