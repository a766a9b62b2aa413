/*
 * Stores the arguments for UserProfileScreenKt.UserProfileContent and replays them when invoked
 * with a composer. The Integer argument is only unboxed, and whatever UserProfileContent returns
 * is passed back as the result.
 */
package com.cydario.profile.user;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UserProfileContentLambda implements Function2 {
    public final Function0 primaryAction;

    public final Function0 secondaryAction;

    public final int flags;

    public final UserProfileViewModel.State state;

    public final int index;

    public UserProfileContentLambda(int index, UserProfileViewModel.State state, Function0 primaryAction, Function0 secondaryAction, int flags) {
        this.index = index;
        this.state = state;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order differs from the constructor's: index and flags come first, then the
        // composer, then the state and the two actions.
        return UserProfileScreenKt.UserProfileContent(this.index, this.flags, composer, this.state, this.primaryAction, this.secondaryAction);
    }
}
