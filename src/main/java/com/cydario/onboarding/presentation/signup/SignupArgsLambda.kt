/*
 * Puts two unrelated one-argument bodies behind one function type, chosen by index. Index 0 stores
 * the SignupTrackingData payload in the Bundle argument under "signupStarted". Any other index
 * copies ctaText and ctaLabel from the State payload into the context's current state. The casts
 * throw if the payload or argument type does not fit the index.
 */
package com.cydario.onboarding.presentation.signup

import android.os.Bundle
import com.cydario.onboarding.model.SignupTrackingData
import com.cydario.upgrademodal.UpgradeModalViewModel
import org.orbitmvi.orbit.syntax.IntentContext

// Shared lambda body; index selects which one runs.
class SignupArgsLambda(private val index: Int, private val payload: Any) : (Any) -> Any {
    override fun invoke(p0: Any): Any {
        return when (index) {
            0 -> {
                val signupTrackingData = payload as SignupTrackingData
                val bundle = p0 as Bundle
                // putParcelable returns Unit, so index 0 yields Unit, while the other branch
                // yields the copied State.
                bundle.putParcelable("signupStarted", signupTrackingData)
            }
            else -> {
                val state = payload as UpgradeModalViewModel.State
                val intent = p0 as IntentContext<*, *>
                (intent.state as UpgradeModalViewModel.State).copy(
                    ctaText = state.ctaText,
                    ctaLabel = state.ctaLabel
                )
            }
        }
    }
}
