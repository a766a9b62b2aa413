/*
 * Fits two composable calls to the Function2(composer, flags) shape, picked by variant. Variant 0
 * draws CalendarHeader with the target as its Modifier. Any other variant draws
 * ChallengeErrorDialogPreview with the target as the challenge State.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.slowchess.presentation.challenge.ChallengeScreenKt;
import com.cydario.slowchess.presentation.challenge.SlowChessChallengeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final Function0 action;
    public final int changed;

    /**
     * Variant comes last here, while the fields list it first.
     */
    public ContentLambda(Object target, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                ((Number) flags).intValue();
                // The captured changed gets its lowest bit set and is passed through a3_2.a. For
                // example, changed 6 becomes 7 before that call.
                CalendarHeaderKt.CalendarHeader(a3_2.a(this.changed | 1), (Composer) composer, modifier, this.action);
                return Unit.a;
            default:
                ((Number) flags).intValue();
                // In this branch changed is passed as captured, with no bit added and no a3_2.a
                // step.
                return ChallengeScreenKt.ChallengeErrorDialogPreview(this.changed, (Composer) composer, (SlowChessChallengeViewModel.State) this.target, this.action);
        }
    }
}
