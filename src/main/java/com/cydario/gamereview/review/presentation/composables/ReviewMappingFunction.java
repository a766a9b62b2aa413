/*
 * Implements a three-argument function whose behaviour is picked by type. Type 0 builds a moves
 * row from a List target, and type 1 builds a my-games item from a Function1 target. Any other
 * type passes a value derived from the second argument to an AnnouncementOffsetListener. The
 * target must have the type its case casts to, or invoke throws ClassCastException.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.announcements.presentation.AnnouncementOffsetListener;
import com.cydario.mygames.presentation.MyGamesScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReviewMappingFunction implements fi.n_2 {
    public final int type;
    public final Object target;

    public ReviewMappingFunction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.type) {
            case 0:
                return GameReviewMovesRowKt.movesRowContent((List) this.target, (p.v_2) first, (Composer) second);
            case 1:
                // Only this case reads the third argument, which must be an Integer.
                return MyGamesScreenKt.myGamesItemContent((Function1) this.target, (d0.e_2) first, (Composer) second, (Integer) third);
            default:
                AnnouncementOffsetListener listener = (AnnouncementOffsetListener) this.target;
                f2.z_2 change = (f2.z_2) second;
                // The listener receives r1.d_2.a applied to change.f(); the first argument is not
                // read in this case.
                listener.invoke(r1.d_2.a(change.f()));
                return Unit.INSTANCE;
        }
    }
}
