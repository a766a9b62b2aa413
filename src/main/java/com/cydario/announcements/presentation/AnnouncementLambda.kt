/*
 * A single function object that serves several callbacks: kind picks the branch, target carries
 * the captured value and value is the callback's argument. Kind 0 places a Placeable at the
 * origin, kind 1 returns a copy of the FriendListViewModel state with lccOnlineUsers replaced, and
 * any kind above 2 runs a Callable. Each branch casts both inputs to the types it expects, so a
 * mismatched kind, target or argument throws.
 */
package com.cydario.announcements.presentation

import androidx.compose.ui.layout.Placeable

import com.cydario.profile.friend.FriendListViewModel

import f6.b_2
import j0.b2_2
import r1.d_2

import java.util.LinkedHashMap
import java.util.concurrent.Callable

import kotlin.Unit

import org.orbitmvi.orbit.syntax.IntentContext

class AnnouncementLambda(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val placeable = target as Placeable
            val scope = value as Placeable.PlacementScope
            with(scope) { placeable.placeRelative(0, 0) }
            Unit
        }
        1 -> {
            val ctx = value as IntentContext<*>
            val updatedMap = target as LinkedHashMap<*, *>
            val currentState = ctx.state as FriendListViewModel.State
            currentState.copy(lccOnlineUsers = updatedMap)
        }
        2 -> {
            val ctx = value as d_2
            val dismiss = target as b2_2
            dismiss.c(ctx.j())
            Unit
        }
        else -> {
            val callable = target as Callable<*>
            // This cast only checks the argument's type. Its result is unused, and the callable's
            // result is returned.
            value as b_2
            callable.call()
        }
    }
}
