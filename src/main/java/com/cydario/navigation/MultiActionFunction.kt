/*
 * Packs four unrelated one-argument actions into one function object. The kind value picks the
 * branch, and target and argument are cast to what that branch needs, so a mismatched kind and
 * value fails with ClassCastException. Kind 0 forwards to AppRouterImpl.navigate, and kind 1 hands
 * p0 either the empty content or friend-list objects built from a challenge state. Kind 2
 * registers a listener and returns an object built from both, and any other kind keeps a running
 * float.
 */
package com.cydario.navigation

import com.appsflyer.internal.d_2
import com.cydario.slowchess.presentation.challenge.FriendIdMapper
import com.cydario.slowchess.presentation.challenge.FriendListItemsContent
import com.cydario.slowchess.presentation.challenge.FriendListItemsContentType
import com.cydario.slowchess.presentation.challenge.FriendListItemsKey
import com.cydario.slowchess.presentation.challenge.LambdaHolder
import com.cydario.slowchess.presentation.challenge.SlowChessChallengeViewModel
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.navigation.BottomNavItem
import e0.n0_2
import h1.g_2
import kotlin.jvm.internal.Ref
import q.c2_2
import q.x1_2

/** One of several single-argument actions, picked by [kind]. */
class MultiActionFunction(val kind: Int, val target: Any, val argument: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                (target as AppRouterImpl).navigate(argument as BottomNavItem)
                return Unit
            }
            1 -> {
                val state = target as SlowChessChallengeViewModel.State
                val onFriendSelected = argument as (PlayerInfo) -> Unit
                val scope = p0 as n0_2
                // Only a loaded, empty list takes this branch; any other status with no friends
                // reaches the else branch with size 0.
                if (state.friendsStatus == SlowChessChallengeViewModel.FriendsStatus.Loaded &&
                    state.friends.isEmpty()
                ) {
                    scope.e(d_2(1), LambdaHolder.emptyContent())
                } else {
                    val friends: List<PlayerInfo> = state.friends
                    val idMapper = FriendIdMapper()
                    val size = friends.size
                    val key = FriendListItemsKey(idMapper, friends)
                    val contentType = FriendListItemsContentType(friends)
                    val content = FriendListItemsContent(friends, state, onFriendSelected)
                    scope.d(size, key, contentType, g_2(-1942245546, true, content))
                }
                return Unit
            }
            2 -> {
                val source = target as x1_2
                val listener = argument as x1_2.d_2
                source.d(listener)
                return c2_2(source, listener)
            }
            else -> {
                // Example: with element 10f and p0 2.5f, onValue gets 7.5f; the FloatRef keeps
                // that value, so a second call with 2.5f gives 5f.
                val accumulated = target as Ref.FloatRef
                val onValue = argument as (Float) -> Any?
                accumulated.element -= p0 as Float
                onValue(accumulated.element)
                return Unit
            }
        }
    }
}
