/*
 * Captures an int value, a changed mask and a modifier so
 * ChestOpeningAnimationKt.ChestStarLabelUpdate can be called later through the Function2(composer,
 * flags) shape. Invoke returns whatever that call returns.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class RowIndexLambda implements Function2 {
    public final int value;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor takes changed before modifier, while the fields list modifier first.
     */
    public RowIndexLambda(int value, int changed, Modifier modifier) {
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        // The captured changed is passed as is, with no bit added and no a3_2.a step.
        return ChestOpeningAnimationKt.ChestStarLabelUpdate(this.value, this.changed, (Composer) composer, this.modifier);
    }
}
