/*
 * Composable body with two modes, chosen by which constructor runs. The three-argument constructor
 * sets kind 1 for the chest opening animation, and the two-argument one sets kind 0 for the
 * divider preview. Both modes use the stored value and modifier.
 */
package com.cydario.puzzles.presentation.worldmap;

import com.cydario.quests.presentation.composables.ChestOpeningAnimationKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapSectionLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int value;

    public MapSectionLambda(int value, int changed, Modifier modifier) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                return ProgressStepsDrawer.DividerPreview(this.value, composer, this.modifier);
            default:
                // In this branch the flags come from the constant 1 put through a3_2.a, not from a
                // stored flag word.
                int updatedFlags = a3_2.a(1);
                ChestOpeningAnimationKt.ChestOpeningAnimation(this.value, updatedFlags, composer, this.modifier);
                return Unit.INSTANCE;
        }
    }

    public MapSectionLambda(Modifier modifier, int value) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = value;
    }
}
