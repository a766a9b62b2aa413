/*
 * Serves as one no-argument function that runs one of four actions, chosen by a stored index. In
 * each branch the receiver is cast to the type that branch needs.
 */
package com.cydario.chessboard.compose.anim;

import com.cydario.lessons.presentation.home.LessonsHomeFragment;
import com.cydario.upgrade.parentalgate.ParentalGateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchCallable implements Function0 {
    public final int index;
    /**
     * Its runtime type must match the branch picked by index, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object receiver;

    public DispatchCallable(int index, Object receiver) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object target = this.receiver;
        switch (index) {
            case 0: {
                // Reads a number from the receiver and maps it onto a triangle, so 0.25 gives 1 -
                // |0.5 - 1| = 0.5, and 0 or 1 give 0.
                float floatValue = ((Number) ((q.c_2) target).k()).floatValue();
                int stableFlags = HighlightKt.stableFlags;
                // Rises from 0 to 1 at the midpoint, then falls back to 0
                return 1.0F - Math.abs(floatValue * 2.0F - 1.0F);
            }
            case 1:
                return LessonsHomeFragment.provideValue((LessonsHomeFragment) target);
            // Index 2 sends the app-minimized event to the parental gate view model and returns
            // Unit.
            case 2:
                ((ParentalGateViewModel) target).onEvent(ParentalGateViewModel.ParentalGateEvent.OnAppMinimized.INSTANCE);
                return Unit.INSTANCE;
            // Every index other than 0, 1 and 2, including negative ones, takes this branch.
            default:
                return h3.m_2.a(((h3.n_2) target).h());
        }
    }
}
