/*
 * Given a Composer, renders BotsSelectionViewModel.BadgeOverlay from the stored step, index,
 * enabled flag, badge flag and modifier and returns Unit, making the same call as
 * BadgeOverlayLambda with values fixed at construction.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleOverlayLambda implements Function2 {
    public final int $step;
    public final int $index;
    public final boolean $enabled;
    public final boolean $showBadge;
    public final Modifier $modifier;

    public TitleOverlayLambda(int step, int index, boolean enabled, boolean showBadge, Modifier modifier, int changed) {
        this.$step = step;
        this.$index = index;
        this.$enabled = enabled;
        this.$showBadge = showBadge;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // updateChangedFlags(1) is passed whatever the incoming second argument holds.
        BotsSelectionViewModel.BadgeOverlay(this.$step, this.$index, this.$enabled, this.$showBadge, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
