/*
 * Hands the LiveChessGameViewModel class and an injected provider of it to the shared
 * ViewModelFactoryBase.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.cydario.utils.ViewModelFactoryBase
import javax.inject.Provider

internal class LiveChessGameViewModelFactory(
    provider: Provider<LiveChessGameViewModel>,
) : ViewModelFactoryBase<LiveChessGameViewModel>(LiveChessGameViewModel::class, provider)
