/*
 * One Function2 type that serves two call sites, chosen by kind. Kind 0 holds two callbacks and
 * redraws the guest lessons section. Kind 1 holds a PlayViewModel.State and a callback and calls
 * PlayScreenKt.TimeControlPopupSection. Each constructor fixes kind, so the Object-typed field is
 * cast back to the type its constructor stored.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import com.cydario.play.PlayViewModel;
import com.cydario.play.PlayScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuestSwitchLambda implements Function2 {
    public final int $$dirty;
    /**
     * Typed as Object because it holds a Function0 for kind 0 and a PlayViewModel.State for kind
     * 1.
     */
    public final Object $onPlaySelected;
    public final Function0 $onSignUpClick;
    public final int kind;

    public GuestSwitchLambda(Function0 onSignUpClick, Function0 onPlaySelected, int dirty) {
        this.kind = 0;
        this.$onSignUpClick = onSignUpClick;
        this.$onPlaySelected = onPlaySelected;
        this.$$dirty = dirty;
    }

    public GuestSwitchLambda(PlayViewModel.State state, Function0 onSignUpClick, int dirty) {
        this.kind = 1;
        this.$onPlaySelected = state;
        this.$onSignUpClick = onSignUpClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Function0 onPlaySelected = (Function0) this.$onPlaySelected;
                return GuestLessonsSection.showGuestLessons(this.$$dirty, (Composer) composer, this.$onSignUpClick, onPlaySelected);
            }
            // Only kind 1 is ever constructed besides 0, so this branch always holds a State.
            default: {
                PlayViewModel.State state = (PlayViewModel.State) this.$onPlaySelected;
                return PlayScreenKt.TimeControlPopupSection(this.$$dirty, (Composer) composer, state, this.$onSignUpClick);
            }
        }
    }
}
