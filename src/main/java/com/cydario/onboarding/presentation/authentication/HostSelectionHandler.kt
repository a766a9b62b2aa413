/*
 * Performs one of two actions, chosen by the index given at construction. Index 0 turns a selected
 * host string into a server-selection event, and any other index writes a Boolean into a
 * MutableState. The receiver and the value are cast without checks, so a wrong pairing fails with
 * ClassCastException only when the handler is invoked.
 */
package com.cydario.onboarding.presentation.authentication

import androidx.compose.runtime.MutableState
import com.cydario.api.ServerEnvironment

@Suppress("UNCHECKED_CAST")
internal class HostSelectionHandler(
    private val index: Int,
    private val receiver: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val onEvent = receiver as (AuthenticationViewModel.AuthenticationEvent) -> Unit
                val host = value as String
                // Unknown hosts fall back to production.
                val environment = ServerEnvironment.entries.firstOrNull { it.host == host }
                    ?: ServerEnvironment.PRODUCTION
                onEvent(AuthenticationViewModel.AuthenticationEvent.OnNewServerSelected(environment))
            }
            else -> {
                // Every index other than 0 expects a MutableState<Boolean> receiver and a Boolean
                // value.
                val state = receiver as MutableState<Boolean>
                state.value = value as Boolean
            }
        }
    }
}
