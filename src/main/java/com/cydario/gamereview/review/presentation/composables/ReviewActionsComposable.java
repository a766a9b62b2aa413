/*
 * Captures two boolean flags, a click callback, a modifier, a float and change flags. On invoke it
 * forwards them, with the caller's composer, to GameReviewScreenKt.recomposeReviewActions. The
 * callback is passed along unchanged, so the receiving function decides when it runs.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewActionsComposable implements Function2 {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float value;
    public final int changed;

    public ReviewActionsComposable(boolean primaryFlag, boolean secondaryFlag, Function0 onClick, Modifier modifier, float value, int changed) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.onClick = onClick;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The float and flags go first and the two booleans go last, so swapping primaryFlag and
        // secondaryFlag here would silently swap their roles.
        return GameReviewScreenKt.recomposeReviewActions(this.value, this.changed, (Composer) $composer, this.modifier, this.onClick, this.primaryFlag, this.secondaryFlag);
    }
}
