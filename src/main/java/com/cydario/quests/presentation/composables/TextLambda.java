/*
 * Captures a label, a value text and a modifier so LabeledClockRowKt.LabeledClockRow can be drawn
 * again later through the Function2(composer, flags) shape.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String label;
    public final String value;
    public final Modifier modifier;

    public TextLambda(String label, String value, Modifier modifier, int changed) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        String label = this.label;
        String value = this.value;
        Modifier modifier = this.modifier;
        ((Number) flags).intValue();
        // The mask is always a3_2.a(1), built from a constant rather than from flags or any
        // captured value, so every invoke passes the same mask.
        LabeledClockRowKt.LabeledClockRow(label, value, modifier, (Composer) composer, a3_2.a(1));
        return Unit.a;
    }
}
