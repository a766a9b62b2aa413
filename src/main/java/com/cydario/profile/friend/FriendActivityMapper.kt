/*
 * One function object whose tag picks a job for its captured value: tag 0 copies a relation's
 * guardianship into the FriendProfileViewModel state, tag 1 stores the argument into the captured
 * value's value field, and any other tag builds an Intent that opens UpgradeActivity. Each branch
 * casts blindly, so a wrong type throws ClassCastException.
 */
package com.cydario.profile.friend

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cydario.api.model.UserRelationsItem
import com.cydario.upgrade.presentation.UpgradeActivity
import com.cydario.utils.upgrade.UpgradeEventData
import org.orbitmvi.orbit.syntax.IntentContext

class FriendActivityMapper(
    val tag: Int,
    val captured: Any,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Any?): Any? = when (tag) {
        0 -> {
            val relation = captured as UserRelationsItem
            ((context as IntentContext<*>).state as FriendProfileViewModel.State).copy(
                guardianship = relation.guardianship,
            )
        }

        1 -> {
            (captured as androidx.compose.runtime.y1_2<Any?>).value = context as h3.p_2
            Unit
        }

        else -> {
            val eventData = captured as UpgradeEventData
            val activity = context as FragmentActivity
            // The event data travels under the "event_data" extra, and the Intent itself is the
            // result.
            Intent(activity, UpgradeActivity::class.java)
                .putExtra("event_data", eventData)
        }
    }
}
