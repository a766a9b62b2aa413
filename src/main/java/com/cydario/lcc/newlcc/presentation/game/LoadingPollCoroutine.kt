package com.cydario.lcc.newlcc.presentation.game

/**
 * Dispatches [LiveChessGameViewModel.Event.Refresh] every 100ms while the flag is set.
 */
internal suspend fun LiveChessGameViewModel.loadingPollCoroutine() {
    // The flag is checked before each delay, so clearing it mid-wait still lets one more Refresh
    // through.
    while (flagState.value) {
        kotlinx.coroutines.delay(100)
        stateStore.dispatch(LiveChessGameViewModel.Event.Refresh)
    }
}
