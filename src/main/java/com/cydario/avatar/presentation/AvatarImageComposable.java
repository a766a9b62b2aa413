/*
 * Wraps a call to CoachSelectionKt.SelectedCoachButton as a two-argument function of a composer
 * and a flag int. The selected coach is read from the captured screen state on each invoke, not at
 * construction, and the captured onAction is passed through as the button's callback.
 */
package com.cydario.avatar.presentation;

import androidx.compose.foundation.layout.z_2;

import com.cydario.avatar.model.AvatarShopScreenState;
import com.cydario.avatar.presentation.composables.CoachSelectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarImageComposable implements Function2 {
    public final AvatarShopScreenState screenState;
    public final Function1 onAction;

    public AvatarImageComposable(AvatarShopScreenState screenState, Function1 onAction) {
        this.screenState = screenState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
        int intValue = (Integer) changedObject;
        // Draws only when the composer asks for it; otherwise the group is skipped.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            androidx.compose.ui.d_2 modifier = z_2.c(androidx.compose.ui.d_2.a_5, 1.0F);
            // The constants 48 and 4 are passed unchanged on every call, together with 0L.
            CoachSelectionKt.SelectedCoachButton(this.screenState.getSelectedCoach(), modifier, 0L, this.onAction, composer, 48, 4);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
