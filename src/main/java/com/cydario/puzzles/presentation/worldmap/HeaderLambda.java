/*
 * Given a Composer, draws DeepLinkWebUrlMapper.CloudLayer for the stored world transition phase
 * and modifier, returning Unit; the phase is fixed when the instance is built.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {
    public final WorldMapPhase $worldTransition;
    public final Modifier $modifier;

    public HeaderLambda(WorldMapPhase worldMapPhase, Modifier modifier, int changed) {
        this.$worldTransition = worldMapPhase;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 49 is 1 + 16 + 32, passed through updateChangedFlags regardless of the second invoke
        // argument.
        DeepLinkWebUrlMapper.CloudLayer(this.$worldTransition, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
