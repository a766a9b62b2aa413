/*
 * Replays a HintSheet call with its captured sheet state, modifier and two callbacks whenever
 * Compose invokes this lambda with a Composer. The constructor's changed argument is not kept and
 * the changed value given to invoke is ignored; the flags passed on are derived from the constant
 * 9 through updateChangedFlags.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.composables.core.ModalBottomSheetState;

public final class SolveScreenComposable implements Function2 {
    public final ModalBottomSheetState $hintSheetState;
    public final Modifier $paddingModifier;
    public final Function1 $onHintClick;
    public final Function0 $onDismiss;

    public SolveScreenComposable(ModalBottomSheetState modalBottomSheetState, Modifier modifier, Function1 function1, Function0 function0, int changed) {
        this.$hintSheetState = modalBottomSheetState;
        this.$paddingModifier = modifier;
        this.$onHintClick = function1;
        this.$onDismiss = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Uses 9 where the board and screen replays in this package use 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(9);
        HintSheetContentKt.HintSheet(this.$hintSheetState, this.$paddingModifier, this.$onHintClick, this.$onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
