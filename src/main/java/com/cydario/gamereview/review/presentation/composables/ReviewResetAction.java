/*
 * Runs one of two no-argument actions chosen by type. Type 0 sets a y1_2 state to false, and any
 * other type calls G0() on a LessonsLevelsPreviewBottomSheet.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.y1_2;

import com.cydario.lessons.presentation.home.LessonsLevelsPreviewBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReviewResetAction implements Function0 {
    public final int type;
    public final Object target;

    public ReviewResetAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The case always writes false, so repeated calls leave the state false.
        switch (this.type) {
            case 0:
                ((y1_2) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // For any non-zero type, the target must be a LessonsLevelsPreviewBottomSheet or the
            // cast fails.
            default:
                ((LessonsLevelsPreviewBottomSheet) this.target).G0();
                return Unit.INSTANCE;
        }
    }
}
