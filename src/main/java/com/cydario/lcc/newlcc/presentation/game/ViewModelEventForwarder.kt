package com.cydario.lcc.newlcc.presentation.game

/**
 * Forwards an event into the state store.
 */
internal fun LiveChessGameViewModel.forwardEventToStateStore(event: LiveChessGameViewModel.Event) {
    // Events only reach state through dispatch; nothing is changed here directly.
    stateStore.dispatch(event)
}
