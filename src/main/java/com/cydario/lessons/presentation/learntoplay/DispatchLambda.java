/*
 * One-argument function whose behaviour follows variant. Variant 0 passes an event to
 * LearnToPlayFragment.dispatchAction for the target fragment. Variant 1 casts the argument to
 * IntentContext and returns the captured GamesAndPuzzlesState. Any other value passes the argument
 * to VideoSearchBottomSheetFragment.onBackPressed. The type of target changes with variant, so
 * each branch casts it.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.activity.e0_2;

import com.cydario.settings.GamesAndPuzzlesViewModel;
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class DispatchLambda implements Function1 {
    public final int variant;
    /**
     * Must match variant: a LearnToPlayFragment, a GamesAndPuzzlesState or a
     * VideoSearchBottomSheetFragment, or the cast in invoke throws.
     */
    public final Object target;

    public DispatchLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return LearnToPlayFragment.dispatchAction((LearnToPlayFragment) this.target, (LearnToPlayViewModel.Event) argument);
            case 1:
                {
                    GamesAndPuzzlesViewModel.GamesAndPuzzlesState state = (GamesAndPuzzlesViewModel.GamesAndPuzzlesState) this.target;
                    IntentContext intentContext = (IntentContext) argument;
                    return state;
                }
            default:
                return VideoSearchBottomSheetFragment.onBackPressed((VideoSearchBottomSheetFragment) this.target,
                        (e0_2) argument);
        }
    }
}
