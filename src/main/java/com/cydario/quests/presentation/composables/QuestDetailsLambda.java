/*
 * Captures every argument of QuestsScreenKt2.QuestsScreen so that screen can be drawn again later
 * through the Function2(composer, flags) shape. On invoke the fields are passed in constructor
 * order together with the supplied composer. The changed mask gets its lowest bit set and goes
 * through a3_2.a. Defaults is passed as captured.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import b0.s0_2;

import com.cydario.quests.presentation.QuestsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import s1.c1_2;

public final class QuestDetailsLambda implements Function2 {
    public final QuestsViewModel.State state;
    public final Modifier modifier;
    public final boolean enabled;
    public final c1_2 layoutState;
    public final s0_2 contentPadding;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function1 questAction;
    public final int changed;
    /**
     * Passed through untouched, unlike changed, which gets a bit added on each invoke.
     */
    public final int defaults;

    public QuestDetailsLambda(QuestsViewModel.State state, Modifier modifier, boolean enabled, c1_2 layoutState, s0_2 contentPadding, Function0 primaryAction, Function0 secondaryAction, Function1 questAction, int changed, int defaults) {
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.layoutState = layoutState;
        this.contentPadding = contentPadding;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.questAction = questAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only the captured masks reach QuestsScreen, so changing what the caller sends as flags
        // has no effect here.
        QuestsScreenKt2.QuestsScreen(this.state, this.modifier, this.enabled, this.layoutState, this.contentPadding, this.primaryAction, this.secondaryAction, this.questAction, (Composer) composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.a;
    }
}
