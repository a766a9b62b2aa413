/*
 * Adapts several callbacks to one (Any?) -> Any? function shape, picking the behaviour by kind and
 * applying it to the captured object and the argument. Kind 0 and the fallback return Unit, while
 * kind 3 is an Orbit reducer that returns a copied FriendProfile state whose action shows the
 * captured player's id. A kind paired with the wrong captured or argument type fails with
 * ClassCastException when invoked.
 */
package com.cydario.chessboard.compose

import androidx.compose.runtime.MutableState
import com.dorvolio.chessboard.v2.ChessBoardState
import com.cydario.gamereview.GameReviewEvent
import com.cydario.gamereview.review.GameReviewViewModel
import com.cydario.notifications.inapp.InAppNotification
import com.cydario.notifications.inapp.InAppNotificationViewModel
import com.cydario.profile.friend.FriendProfileViewModel
import com.cydario.utils.chess.PlayerInfo
import org.orbitmvi.orbit.syntax.IntentContext

// Shared callback object; [kind] selects which callback it performs on [captured].
class ActionDispatcher(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    /**
     * Erasure leaves the function-type cast unchecked, so a listener of another type fails only
     * when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Forwards to the latest listener held in the state
                val listener = captured as MutableState<*>
                (listener.value as (ChessBoardState) -> Unit).invoke(value as ChessBoardState)
                Unit
            }
            1 -> (captured as GameReviewViewModel).onEvent(value as GameReviewEvent)
            2 -> (captured as InAppNotificationViewModel).onNotification(value as InAppNotification)
            3 -> {
                val player = captured as PlayerInfo
                ((value as IntentContext<*>).state as FriendProfileViewModel.State)
                    .copy(action = FriendProfileViewModel.Action.ShowPlayer(player.id))
            }
            else -> {
                val sheetState = captured as kb.u1_2
                if (sheetState.d().e().invoke(kb.z1_2.b()) as Boolean) {
                    sheetState.g(kb.z1_2.b())
                }
                Unit
            }
        }
}
