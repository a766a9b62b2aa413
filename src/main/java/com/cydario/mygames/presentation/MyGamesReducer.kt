/*
 * Holds three unrelated transforms chosen by kind: a load-error reducer for the games screen, a
 * first-letter capitaliser, and a call chain on e0 types.
 */
package com.cydario.mygames.presentation

import org.orbitmvi.orbit.syntax.IntentContext

@Suppress("ClassName")
class MyGamesReducer(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val context0 = p1 as IntentContext<MyGamesState>
                // This check comes first, so a failure before the first load shows the full error
                // even if a load-more was also flagged; after that, a failing page load only gets
                // a popup and a load-more error.
                if (!context0.state.initialLoadDone) {
                    context0.state.copy(
                        error = true,
                        historyLoading = false,
                    )
                } else if (context0.state.loadingMoreCompletedGames) {
                    context0.state.copy(
                        loadMoreError = true,
                        errorPopup = true,
                        loadingMoreCompletedGames = false,
                    )
                } else {
                    context0.state.copy(
                        historyLoading = false,
                        errorPopup = true,
                    )
                }
            }
            1 -> {
                val payload1 = p1 as String
                // Uppercases only the first character, so "blitz" becomes "Blitz"; an empty string
                // is returned as is, since indexing it would throw.
                if (payload1.isNotEmpty()) payload1[0].uppercaseChar() + payload1.substring(1) else payload1
            }
            else -> {
                val payload0 = p1 as e0.v_2
                e0.c_2.a(e0.s0_2.a(payload0.a()))
            }
        }
    }
}
