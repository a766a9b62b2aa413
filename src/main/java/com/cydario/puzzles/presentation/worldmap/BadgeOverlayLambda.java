/*
 * Holds a step, an index, an enabled flag, a badge flag and a modifier, and when invoked with a
 * Composer renders BotsSelectionViewModel.BadgeOverlay with those values, returning Unit. The
 * values are fixed at construction, so every invocation draws from the same inputs and a new
 * instance is needed to change them.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeOverlayLambda implements Function2 {
    public final int $step;
    public final int $index;
    public final boolean $enabled;
    public final boolean $showBadge;
    public final Modifier $modifier;

    public BadgeOverlayLambda(int step, int index, boolean enabled, boolean showBadge, Modifier modifier, int changed) {
        this.$step = step;
        this.$index = index;
        this.$enabled = enabled;
        this.$showBadge = showBadge;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags passed are updateChangedFlags(1); the incoming second argument is not
        // consulted.
        BotsSelectionViewModel.BadgeOverlay(this.$step, this.$index, this.$enabled, this.$showBadge, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
