/*
 * Binds the dialog ViewModel's class and its injected Provider to ViewModelFactoryBase, giving a
 * factory for that ViewModel.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge

import com.cydario.utils.ViewModelFactoryBase
import javax.inject.Provider

class LiveChessMultipleChallengesDialogViewModelFactory(
    provider: Provider<LiveChessMultipleChallengesDialogViewModel>,
) : ViewModelFactoryBase<LiveChessMultipleChallengesDialogViewModel>(
    viewModelClass = LiveChessMultipleChallengesDialogViewModel::class,
    viewModelProvider = provider,
)
