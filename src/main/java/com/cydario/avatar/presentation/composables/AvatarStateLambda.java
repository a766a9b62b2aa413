/*
 * Bridges sheet content into a three-argument callback. It casts a kb.r_2 scope and a Composer and
 * passes them, with the captured view model and state, to CoachSelectionSheetKt.SheetContent.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w4_2;
import androidx.compose.runtime.y1_2;

import com.cydario.avatar.presentation.CoachSelectionViewModel;

public final class AvatarStateLambda implements fi.n_2 {
    public final CoachSelectionViewModel viewModel;
    public final w4_2 state;

    /**
     * state arrives as a y1_2 and is held as a w4_2.
     */
    public AvatarStateLambda(CoachSelectionViewModel coachSelectionViewModel, y1_2 state) {
        this.viewModel = coachSelectionViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        kb.r_2 scope = (kb.r_2) obj;
        Composer composer = (Composer) obj2;
        // Unlike the two-argument lambdas here, the Integer third argument is passed on as the
        // flags rather than dropped.
        int intValue = ((Integer) obj3).intValue();
        return CoachSelectionSheetKt.SheetContent(this.viewModel, this.state, scope, composer, intValue);
    }
}
