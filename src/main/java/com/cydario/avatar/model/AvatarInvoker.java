/*
 * A no-argument callback whose behaviour is chosen by caseId, with target holding the object that
 * case works on.
 */
package com.cydario.avatar.model;

import com.cydario.puzzles.presentation.worldmap.WorldsDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvatarInvoker implements Function0 {
    public final int caseId;

    public final Object target;

    public AvatarInvoker(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return AvatarPreferencesStorage.openPrefs$lambda$6((AvatarPreferencesStorage) this.target);
            // Any caseId other than 0 lands here; target must then be a WorldsDialogFragment, or
            // the cast throws ClassCastException.
            default:
                ((WorldsDialogFragment) this.target).G0();
                return Unit.INSTANCE;
        }
    }
}
