/*
 * Sends a history load failure through the kind 0 error branch of MyGamesReducer.
 */
package com.cydario.mygames.presentation

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

@Suppress("ClassName")
private class OnHistoryLoadError {

    @Suppress("UNCHECKED_CAST")
    suspend fun Syntax<MyGamesState, Any>.invoke() {
        // The unchecked cast holds because a function type with a receiver and MyGamesReducer both
        // compile to a one-argument function, and kind 0 casts its argument back to the intent
        // context.
        reduce(MyGamesReducer(kind = 0) as IntentContext<MyGamesState>.() -> MyGamesState)
    }
}
