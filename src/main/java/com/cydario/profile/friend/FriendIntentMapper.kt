/*
 * One function object whose tag picks a job: tag 0 forwards a friend-list event to a handler, tag
 * 1 copies a globe center into world-map state, tag 2 calls G with a Boolean, and other tags call
 * L2 and return true.
 */
package com.cydario.profile.friend

import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel
import org.orbitmvi.orbit.syntax.IntentContext

class FriendIntentMapper(
    val tag: Int,
    val target: Any,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Any?): Any? = when (tag) {
        0 -> {
            val handler = target as (FriendListViewModel.Event) -> Unit
            handler(context as FriendListViewModel.Event)
            // Unit is returned whatever the handler does.
            Unit
        }

        1 -> {
            // The cast to OnGlobePositioned below throws for any other event.
            val event = target as PuzzleWorldMapViewModel.Event
            ((context as IntentContext<*>).state as PuzzleWorldMapViewModel.PuzzleWorldMapState).copy(
                center = (event as PuzzleWorldMapViewModel.Event.OnGlobePositioned).center,
            )
        }

        2 -> {
            (target as j0.n1_2).G(context as Boolean)
            Unit
        }

        else -> {
            s0.j_2.L2(target as s0.j_2, context as v2.b_2)
            true
        }
    }
}
