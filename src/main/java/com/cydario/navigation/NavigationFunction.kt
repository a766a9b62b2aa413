/*
 * Holds one of three one-argument actions, chosen by kind, with target cast to what that branch
 * needs. Kind 0 is built by AppRouterImpl.launchActivity and starts an activity from the top
 * activity. Kind 1 forwards text to a PasswordFragment, and any other kind builds a new world-map
 * state.
 */
package com.cydario.navigation

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import com.cydario.logging.Log2
import com.cydario.onboarding.presentation.signup.password.PasswordFragment
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel
import com.cydario.puzzles.presentation.worldmap.WorldMapPhase
import org.orbitmvi.orbit.syntax.IntentContext

class NavigationFunction(val kind: Int, val target: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> { // startActivity
                val intentProducer = target as (FragmentActivity) -> Intent
                val activity = p0 as FragmentActivity
                val intent = intentProducer(activity)
                Log2.debug("Router", "startActivity(${intent.component?.className}) topActivity-$activity")
                // The options bundle comes from a scene transition that has no shared elements.
                activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle())
                return Unit
            }
            1 -> { // onPasswordChanged
                return (target as PasswordFragment).onPasswordChanged(p0 as String)
            }
            else -> { // updateWorldTransition
                val worldId = target as String
                // p0 must be an IntentContext whose state is a PuzzleWorldMapViewModel.State, or
                // these casts throw.
                val state = (p0 as IntentContext<*>).state as PuzzleWorldMapViewModel.State
                // Only the transition phase changes; a new state is returned and the original is left as is.
                return state.copy(worldTransition = WorldMapPhase.UnlockingWorld(worldId))
            }
        }
    }
}
