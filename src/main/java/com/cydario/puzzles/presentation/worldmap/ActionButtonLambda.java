/*
 * Two-argument function that, given a Composer as its first argument, renders
 * WorldMapErrorView.ErrorView with the stored click handler and returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    public final Function0 $onClick;

    public ActionButtonLambda(Function0 onClick, int changed) {
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second invoke argument is not read; the flags passed are always
        // updateChangedFlags(1), whatever the caller supplied.
        WorldMapErrorView.ErrorView(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.$onClick);
        return Unit.INSTANCE;
    }
}
