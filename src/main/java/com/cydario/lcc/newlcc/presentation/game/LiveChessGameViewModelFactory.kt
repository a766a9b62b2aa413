package com.cydario.lcc.newlcc.presentation.game

import com.cydario.utils.ViewModelFactoryBase
import injection.InjectionProvider

/**
 * Supplies LiveChessGameViewModel instances through ViewModelFactoryBase using the given injection
 * provider.
 */
class LiveChessGameViewModelFactory(
    provider: InjectionProvider<LiveChessGameViewModel>,
) : ViewModelFactoryBase<LiveChessGameViewModel>(LiveChessGameViewModel::class, provider)
