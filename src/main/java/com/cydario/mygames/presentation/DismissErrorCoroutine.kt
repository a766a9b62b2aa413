/*
 * Clears the error dialog in one reduction by nulling its title and text and resetting
 * shouldCloseErrorOnTap to false.
 */
package com.cydario.mygames.presentation

import com.cydario.mygames.presentation.MyGamesViewModel.MyGamesState
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun DismissErrorCoroutine(
    syntax: Syntax<MyGamesState, Any>,
) {
    syntax.reduce {
        state.copy(
            errorTitle = null,
            errorText = null,
            shouldCloseErrorOnTap = false,
        )
    }
}
