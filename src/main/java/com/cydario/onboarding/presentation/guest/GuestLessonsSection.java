/*
 * Composes the guest lessons screen: an OnboardingScaffold with the guest lessons drawable whose
 * content is a GuestLessonsContentBox holding the two click callbacks. After composing, it
 * registers a GuestSwitchLambda of kind 0, which calls showGuestLessons, which re-enters
 * guestLessonsContent with the same callbacks.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.a3_2;

import com.cydario.R;
import com.cydario.onboarding.presentation.OnboardingContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuestLessonsSection {
    private static final void guestLessonsContent(int changed, Composer composer, Function0 onFirstClick, Function0 onSecondClick) {
        ComposerImpl restartGroup = composer.h(-94485352);
        // The first callback contributes 4 or 2 and the second contributes 32 or 16. For example,
        // with changed 0 and both z calls false, dirty is 2|16 = 18, and 18 & 0x13 is 18, so p
        // gets false. With the first call true, dirty is 20 and 20 & 0x13 is 16, so p gets true.
        int dirty = (restartGroup.z(onFirstClick) ? 4 : 2) | changed | (restartGroup.z(onSecondClick) ? 32 : 16);
        if (restartGroup.p(dirty & 1, (dirty & 0x13) != 18)) {
            OnboardingContentKt.OnboardingScaffold(null, R.drawable.ic_guest_lessons, 0, 0.0F, null,
                    h1.h_2.b(-497060724, new GuestLessonsContentBox(onFirstClick, onSecondClick), restartGroup), restartGroup, 196608, 29);
        } else {
            restartGroup.E();
        }
        ScopeUpdateScope scope = restartGroup.m0();
        if (scope != null) {
            // The constructor puts onFirstClick in $onSignUpClick and onSecondClick in
            // $onPlaySelected, and kind 0 passes them back in that same order.
            scope.M(new GuestSwitchLambda(onFirstClick, onSecondClick, changed));
        }
    }

    public static Unit showGuestLessons(int changed, Composer composer, Function0 onFirstClick, Function0 onSecondClick) {
        GuestLessonsSection.guestLessonsContent(a3_2.a(1), composer, onFirstClick, onSecondClick);
        return Unit.a;
    }

    /**
     * Entry point with changed set to 0, so dirty comes only from the two z checks.
     */
    public static final void showDefaultGuestLessons(Function0 onFirstClick, Function0 onSecondClick, Composer composer) {
        GuestLessonsSection.guestLessonsContent(0, composer, onFirstClick, onSecondClick);
    }
}
