/*
 * Composes the guest "me" screen: an OnboardingScaffold with the guest me drawable, a third
 * argument derived from AppTheme's large padding, and a GuestContentBoxContent that holds the
 * click callback. It then registers a GuestMeLambda, which routes back through showGuestMe to
 * recompose with the same callback.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.platform.l2_2;

import com.cydario.R;
import com.cydario.onboarding.presentation.OnboardingContentKt;
import com.cydario.utils_ui.compose.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuestMeSection {
    private static final void guestMeContent(int changed, Composer composer, Function0 onClick) {
        ComposerImpl restartGroup = composer.h(-1726788330);
        // Example: changed 0 with z false gives dirty 2, and 2 & 3 == 2, so p gets false. With z
        // true, dirty is 4 and 4 & 3 is 0, so p gets true.
        int dirty = (restartGroup.z(onClick) ? 4 : 2) | changed;
        if (restartGroup.p(dirty & 1, (dirty & 3) != 2)) {
            h3.d_2 density = (h3.d_2) restartGroup.N(l2_2.e());
            // The padding goes through density.D0 before it reaches the scaffold; the value read
            // at the previous line must be an h3.d_2, or the cast throws.
            OnboardingContentKt.OnboardingScaffold(null, R.drawable.ic_guest_me, density.D0(AppTheme.getLargePadding()), 0.0F, null,
                    h1.h_2.b(-1690639094, new GuestContentBoxContent(onClick), restartGroup), restartGroup, 196608, 25);
        } else {
            restartGroup.E();
        }
        ScopeUpdateScope scope = restartGroup.m0();
        if (scope != null) {
            scope.M(new GuestMeLambda(onClick, changed));
        }
    }

    /**
     * Entry point with changed set to 0, so dirty depends only on the z check of onClick.
     */
    public static final void showDefaultGuestMe(Function0 onClick, Composer composer) {
        GuestMeSection.guestMeContent(0, composer, onClick);
    }

    public static Unit showGuestMe(int changed, Composer composer, Function0 onClick) {
        GuestMeSection.guestMeContent(a3_2.a(1), composer, onClick);
        return Unit.a;
    }
}
