/*
 * A function object chosen by kind: 0 negates and scales an Int, 1 clears the friend-list popup in
 * a state copy, 2 returns a category item's id, and any other kind packs a point's two floats into
 * one Long.
 */
package com.cydario.live.challenge.presentation

import com.cydario.profile.friend.FriendListViewModel
import com.cydario.video.model.CategoryDisplayItem
import org.orbitmvi.orbit.syntax.IntentContext

class ChallengeItemLambda(val kind: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?): Any = when (kind) {

        0 -> {
            // For example, an input of 10 gives -12.0.
            hi.a_2.a(-(p1 as Int) * 1.2)
        }

        1 -> {
            (p1 as IntentContext<FriendListViewModel.State>).state.copy(
                popupMetadata = FriendListViewModel.PopupMetadata.NoPopup)
        }

        2 -> {
            val thumbnail = p1 as CategoryDisplayItem
            val id = thumbnail.id

            id
        }

        else -> {
            // Packs both floats into one Long, the first one in the high bits.
            val point = p1 as q.p_2
            val packedValue = java.lang.Float.floatToRawIntBits(point.f()).toLong() shl
                    // The mask keeps only the low 32 bits, so a negative second float cannot
                    // sign-extend over the first float's bits.
                    32 or (java.lang.Float.floatToRawIntBits(point.g())
                .toLong() and 0xFFFFFFFFL)
            h3.i_2.a(packedValue)
        }
    }
}
