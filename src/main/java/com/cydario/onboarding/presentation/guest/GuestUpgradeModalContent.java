/*
 * Composes the logged-out puzzles screen and an upgrade modal that is driven by one boolean state.
 * The state starts false; the quota and open-home actions receive both the fragment and the state,
 * and the dismiss action receives the state. On each pass the modal gets PUZZLES_LOGGED_OUT while
 * the state is true and null otherwise. Each action is built only when z reports the fragment
 * changed or x returns Composer.Companion.a(); otherwise the value read from x is reused.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j4_2;
import androidx.compose.runtime.y1_2;

import com.cydario.lcc.newlcc.presentation.game.GameSettingsAction;
import com.cydario.mygames.presentation.PuzzlesHomeAction;
import com.cydario.upgrademodal.UpgradeModalContext;
import com.cydario.upgrademodal.UpgradeModalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuestUpgradeModalContent implements Function2 {
    /**
     * Despite its name, this field holds the GuestPuzzlesFragment given to the constructor.
     */
    public final GuestPuzzlesFragment viewModel;

    public GuestUpgradeModalContent(GuestPuzzlesFragment guestPuzzlesFragment) {
        this.viewModel = guestPuzzlesFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When p returns false the else branch calls E and nothing below runs, and Unit.a is still
        // returned.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            Object stateValue = composer.x();
            if (stateValue == Composer.Companion.a()) {
                // The state is created holding false only when x returns Composer.Companion.a().
                // Later reads reuse whatever value x gives back.
                stateValue = j4_2.e(Boolean.FALSE);
                composer.q(stateValue);
            }
            y1_2 showUpgradeModal = (y1_2) stateValue;
            GuestPuzzlesFragment fragment = this.viewModel;
            boolean fragmentChanged = composer.z(fragment);
            Object quotaClick = composer.x();
            if (fragmentChanged || quotaClick == Composer.Companion.a()) {
                quotaClick = new PuzzleQuotaClickAction(fragment, showUpgradeModal);
                composer.q(quotaClick);
            }
            Function0 onQuotaClick = (Function0) quotaClick;
            boolean fragmentChangedForHome = composer.z(fragment);
            Object homeClick = composer.x();
            if (fragmentChangedForHome || homeClick == Composer.Companion.a()) {
                homeClick = new PuzzlesHomeAction(1, fragment);
                composer.q(homeClick);
            }
            // The quota callback and the home callback are each handed over only after their own z
            // and x check.
            GuestPuzzlesScreenKt.GuestPuzzlesIllustrationAtStart(onQuotaClick, (Function0) homeClick, composer);
            UpgradeModalContext modalContext = UpgradeModalContext.PUZZLES_LOGGED_OUT;
            // getValue must yield a Boolean; a true value keeps PUZZLES_LOGGED_OUT, and false
            // makes the modal context null.
            if (!(Boolean) showUpgradeModal.getValue()) {
                modalContext = null;
            }
            boolean fragmentChangedForOpen = composer.z(fragment);
            Object openClick = composer.x();
            if (fragmentChangedForOpen || openClick == Composer.Companion.a()) {
                openClick = new OpenPuzzlesHomeAction(fragment, showUpgradeModal);
                composer.q(openClick);
            }
            Function0 onOpenPuzzlesHome = (Function0) openClick;
            // No z check here because the dismiss action captures only the state, so it is rebuilt
            // only when x returns Composer.Companion.a().
            Object dismissClick = composer.x();
            if (dismissClick == Composer.Companion.a()) {
                dismissClick = new GameSettingsAction(1, showUpgradeModal);
                composer.q(dismissClick);
            }
            UpgradeModalKt.UpgradeModal(modalContext, onOpenPuzzlesHome, (Function0) dismissClick, composer, 384);
        } else {
            composer.E();
        }
        return Unit.a;
    }
}
