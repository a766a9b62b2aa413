/*
 * Holds several unrelated lambda bodies in one function object, and the index fixed at
 * construction picks which body runs. Each branch first casts its argument to the receiver type it
 * expects, so a mismatched argument throws ClassCastException.
 */
package com.cydario.onboarding.regwall.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.l0_2
import com.cydario.profile.friend.FriendProfileViewModel
import org.orbitmvi.orbit.syntax.IntentContext
import s1.c1_2
import s1.t1_2
import drawing.c_2
import drawing.e_2

public class RegWallDrawLambda(public val index: Int) : (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
          val `$this$drawWithContent`: c_2 = p1 as c_2
          `$this$drawWithContent`.Y1()
            // Vertical gradient over the drawn content; mask 62 keeps all arguments but the brush and blend mode at their defaults
            e_2.Q0(`$this$drawWithContent`, t1_2(listOf(c1_2.h(c1_2.g()), c1_2.h(c1_2.e())), Offset(x = 0f, y = 0f), Offset(x = 0f, y = Float.POSITIVE_INFINITY)), 0L, 0L, 0f, null, null, 6, 62)
            Unit
        }

        // Returns a copy of the current FriendProfileState with the popup set to NonePopup; the
        // cast fails if the state has another type.
        1 -> {
          val `$this$intent`: IntentContext<*> = p1 as IntentContext<*>
          (`$this$intent`.state as FriendProfileViewModel.FriendProfileState).copy(popupMetadata = FriendProfileViewModel.PopupMetadata.NonePopup)
        }
        else -> {
            // Any index other than 0 or 1 only checks the argument's type and returns Unit.
            p1 as l0_2.a_2
            Unit
        }
    }
}
