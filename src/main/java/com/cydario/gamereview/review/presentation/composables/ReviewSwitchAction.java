/*
 * Runs one of five no-argument actions picked by type, each casting target to a different kind: an
 * event callback, a ba.c_2 value holder, a UserProfileHost, a VideoSearchBottomSheetFragment or a
 * u0.r_2. The result also differs by case: Unit, a Float, whatever
 * UserProfileHost.provideLazyValue returns, a boolean read from a resource, or a boolean
 * comparison.
 */
package com.cydario.gamereview.review.presentation.composables;

import com.cydario.gamereview.review.model.ReviewEvent;
import com.cydario.profile.user.UserProfileHost;
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReviewSwitchAction implements Function0 {
    public final int type;
    public final Object target;

    public ReviewSwitchAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Function1 onEvent = (Function1) this.target;
                onEvent.invoke(ReviewEvent.OnBackPressed.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ba.c_2 state = (ba.c_2) this.target;
                // The held value is read as a Number and boxed as a Float, so integer values are
                // converted; for example, 3 becomes 3.0.
                return Float.valueOf(((Number) state.getValue()).floatValue());
            case 2:
                return UserProfileHost.provideLazyValue((UserProfileHost) this.target);
            case 3:
                // Reads the isRTL boolean resource from the object returned by t().
                return ((VideoSearchBottomSheetFragment) this.target).t().getBoolean(com.cydario.R.bool.isRTL);
            // Any type outside 0 to 3, including a negative one, ends here and returns a Boolean.
            default:
                // Compares the packed value, ignoring sign bits, against the packed pair of NaNs.
                return (((u0.r_2) this.target).a() & 0x7fffffff7fffffffL) != 9205357640488583168L;
        }
    }
}
