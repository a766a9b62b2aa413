/*
 * Dispatches on an index fixed at construction, as RegWallDrawLambda does. Each branch casts its
 * argument first, so a wrong type throws ClassCastException.
 */
package com.cydario.onboarding.regwall.presentation

import com.cydario.profile.friend.FriendProfileViewModel
import org.orbitmvi.orbit.syntax.IntentContext
import s1.n1_2
import s2.b0_2
import s2.j0_2

public class RegWallSwitchLambda(public val index: Int) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
          val `$this$graphicsLayer`: n1_2 = p1 as n1_2
          `$this$graphicsLayer`.i0(1)
            Unit
        }


        // Builds the same popup-clearing state copy as branch 1 of RegWallDrawLambda.
        1 -> {
          val `$this$intent`: IntentContext<*> = p1 as IntentContext<*>
          (`$this$intent`.state as FriendProfileViewModel.FriendProfileState).copy(popupMetadata = FriendProfileViewModel.PopupMetadata.NonePopup)
        }

        2 -> {
          val propertyReceiver: j0_2 = p1 as j0_2
          propertyReceiver.g(b0_2.x(), Unit)
            Unit
        }
        else -> {
          val iterable: Iterable<*> = p1 as Iterable<*>
          iterable.iterator()
        }
    }
}
