package com.cydario.lcc.newlcc.presentation.challenge

import com.cydario.utils.ViewModelFactoryBase
import javax.inject.Provider

/**
 * Binds LiveChessGameSearchViewModel to its provider through the shared factory base.
 */
internal class LiveChessGameSearchViewModelFactory(
    provider: Provider<LiveChessGameSearchViewModel>
) : ViewModelFactoryBase<LiveChessGameSearchViewModel>(
    LiveChessGameSearchViewModel::class,
    provider
)
