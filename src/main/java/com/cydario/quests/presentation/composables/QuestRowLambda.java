/*
 * Captures a QuestProgressState, a modifier and a click action so QuestCard can be drawn again
 * later through the Function2(composer, flags) shape.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuestRowLambda implements Function2 {
    public final QuestProgressState state;
    public final Modifier modifier;
    public final Function0 onClick;

    public QuestRowLambda(QuestProgressState state, Modifier modifier, Function0 onClick, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        QuestProgressState state = this.state;
        Modifier modifier = this.modifier;
        Function0 onClick = this.onClick;
        ((Number) flags).intValue();
        // The mask is always a3_2.a(1), built from a constant, so QuestCard receives the same mask
        // on every invoke whatever flags holds.
        QuestCardKt.QuestCard(state, modifier, onClick, (Composer) composer, a3_2.a(1));
        return Unit.a;
    }
}
