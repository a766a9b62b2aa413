/*
 * Function2 that dispatches by the kind fixed at construction, and the captured object must have
 * the type its branch casts to. Kinds 0 and 2 delegate to content lambdas of GameReviewFragment
 * and SelectUsernameFragment. Kind 1 wraps a captured composable lambda in a skip check, and any
 * other kind passes a value taken from the second argument to the captured b2_2.
 */
package com.cydario.gamereview.review.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment;

import j0.b2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewComposableLambda implements Function2 {
    public final int kind;
    public final Object captured;

    public ReviewComposableLambda(int context, Object player) {
        this.kind = context;
        this.captured = player;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return GameReviewFragment.Content$lambda$11((GameReviewFragment) this.captured, (Composer) obj, (Integer) obj2);
            case 1:
                h1.g_2 composableLambda = (h1.g_2) this.captured;
                Composer composer = (Composer) obj;
                // For example, changed 3 gives p the arguments 1 and true, and changed 2 gives 0
                // and false, since (2 & 3) equals 2.
                int changed = (Integer) obj2;
                // Runs the content only when the composer asks for it, otherwise skips the group.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    // The inner lambda always receives 0 as its changed mask, whatever mask this
                    // call got.
                    composableLambda.invoke(composer, Integer.valueOf(0));
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            case 2:
                return SelectUsernameFragment.SelectUsernameScreen$lambda$8((SelectUsernameFragment) this.captured, (Composer) obj, (Integer) obj2);
            default:
                b2_2 receiver = (b2_2) this.captured;
                // The first argument is ignored here; only the second one is used, after a cast to
                // r1.d_2.
                receiver.e(((r1.d_2) obj2).j());
                return Unit.INSTANCE;
        }
    }
}
