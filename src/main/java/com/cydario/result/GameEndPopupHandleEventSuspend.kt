/*
 * Replaces the whole popup state with a freshly constructed default State.
 */
package com.cydario.result

import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<GameEndPopupViewModel.State, GameEndPopupViewModel.PopupEvent>.handleEvent() {
    reduce { GameEndPopupViewModel.State() }
}
