/*
 * Bundles several no-argument actions into one function object: the id chooses what runs against
 * the untyped receiver, which each branch casts to the type it expects.
 */
package com.cydario.onboarding.presentation.signup.email

import androidx.credentials.CredentialManager
import com.cydario.slowchess.data.SlowChessGameAction

class SelectEmailLambda(
    val id: Int,
    val receiver: Any,
) : () -> Any {
    override fun invoke(): Any = when (id) {
        // Id 0 creates a credential manager from the receiving fragment's context.
        0 -> {
            with((receiver as SelectEmailFragment)) {
                val contextHelper = CredentialManager.create(requireContext())

                contextHelper
            }
        }
        1 -> {
            (receiver as (SlowChessGameAction) -> Unit).invoke(SlowChessGameAction.OnDrawAccepted)
        }
        else -> {
            kb.s_2.a((receiver as kb.s_2))
        }
    }
}
