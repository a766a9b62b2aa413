/*
 * Replays a SolveButtons call from HintSheetContentKt with its captured visibility, modifier and
 * three callbacks, and returns whatever that call returns. It passes the stored $changed value
 * unchanged rather than through updateChangedFlags, and the changed value given to invoke is
 * unboxed and ignored.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SolveButtonsContent implements Function2 {
    public final boolean $isVisible;
    public final Modifier $paddingModifier;
    public final Function1 $onAction;
    public final Function0 $onDismiss;
    public final Function0 $onSkip;
    public final int $changed;

    public SolveButtonsContent(boolean isVisible, Modifier modifier, Function1 function1, Function0 function0, Function0 function02, int changed) {
        this.$isVisible = isVisible;
        this.$paddingModifier = modifier;
        this.$onAction = function1;
        this.$onDismiss = function0;
        this.$onSkip = function02;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Arguments are reordered for SolveButtons: flags and composer first, visibility last.
        return HintSheetContentKt.SolveButtons(this.$changed, composer, this.$paddingModifier, this.$onDismiss, this.$onSkip, this.$onAction, this.$isVisible);
    }
}
