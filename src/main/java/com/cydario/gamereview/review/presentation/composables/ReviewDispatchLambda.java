/*
 * Serves three different composables from one class: the type code picks which one invoke calls,
 * and three untyped slots plus an int carry that composable's inputs. Type 0 draws the review
 * speech-bubble arrow, type 1 the login logo, and any other type the friend search bar. The first
 * two return their callee's result, while the search bar path returns Unit. Each branch casts the
 * slots itself, so the stored objects must match the chosen type.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.gamereview.review.model.ReviewScreenState;
import com.cydario.onboarding.presentation.authentication.AuthenticationComposablesKt;
import com.cydario.onboarding.presentation.authentication.LoginViewModel;
import com.cydario.profile.friend.FriendListViewModel;
import com.cydario.profile.friend.composables.SearchBarKt;
import com.cydario.utils_ui.compose.BarPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReviewDispatchLambda implements Function2 {
    public final Object $arg1;
    public final Object $arg2;
    public final Object $arg3;
    /**
     * Passed to the callee as its flags; the search bar path adjusts it first.
     */
    public final int $index;
    public final int $type;

    /**
     * Fixes the type to 2 and puts the callback in $arg2 and the modifier in $arg3, which is the
     * layout the default branch reads.
     */
    public ReviewDispatchLambda(FriendListViewModel.State state, Modifier modifier, Function1 callback, int index) {
        this.$type = 2;
        this.$arg1 = state;
        this.$arg3 = modifier;
        this.$arg2 = callback;
        this.$index = index;
    }

    /**
     * General form: the caller supplies the type, and arg1 to arg3 must match what that type's
     * branch casts them to, or invoke throws ClassCastException.
     */
    public ReviewDispatchLambda(Object arg1, Object arg2, Object arg3, int index, int type) {
        this.$arg1 = arg1;
        this.$arg2 = arg2;
        this.$arg3 = arg3;
        this.$index = index;
        this.$type = type;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int type = this.$type;
        Object arg3 = this.$arg3;
        Object arg1 = this.$arg1;
        switch (type) {
            case 0: {
                // Type 0 expects speech bubble metadata, a bar position and a modifier in slots 1
                // to 3.
                ReviewScreenState.SpeechBubbleMetadata speechBubbleMetadata = (ReviewScreenState.SpeechBubbleMetadata) arg1;
                BarPosition barPosition = (BarPosition) this.$arg2;
                Modifier modifier = (Modifier) arg3;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).getClass();
                return GameReviewScreenKt.ReviewArrowUpdate(this.$index, composer, modifier, speechBubbleMetadata, barPosition);
            }
            case 1: {
                // Type 1 expects a login state, a no-argument action and a one-argument callback
                // in slots 1 to 3.
                LoginViewModel.State state = (LoginViewModel.State) arg1;
                Function0 action = (Function0) this.$arg2;
                Function1 callback = (Function1) arg3;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).getClass();
                return AuthenticationComposablesKt.Logo(this.$index, composer, state, action, callback);
            }
            default: {
                FriendListViewModel.State state = (FriendListViewModel.State) arg1;
                Modifier modifier = (Modifier) arg3;
                Function1 callback = (Function1) this.$arg2;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).getClass();
                // The lowest bit is set before updateChangedFlags, so index 0 becomes 1 and index
                // 6 becomes 7, while an index that is already odd passes through as is.
                SearchBarKt.SearchBar(state, modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$index | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
