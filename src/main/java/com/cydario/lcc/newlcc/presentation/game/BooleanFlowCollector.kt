package com.cydario.lcc.newlcc.presentation.game

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Dispatches a periodic refresh while a flag is active. */
internal fun LiveChessGameViewModel.consumeListOfBooleanFlow(
    active: Boolean,
) {
    // False starts nothing; each true call launches a separate poll loop.
    if (active) {
        viewModelScope.launch { loadingPollCoroutine() }
    }
}
