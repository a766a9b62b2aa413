/*
 * Captures the arguments of ClaimedQuestScreenKt.ClaimedQuestContent so it can be drawn again
 * later through the Function2(composer, flags) shape. Invoke passes quest, enabled, modifier and
 * action with the supplied composer, the changed mask with its lowest bit set via a3_2.a, and
 * defaults as given.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.quests.model.Quest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuestItemLambda implements Function2 {
    public final Quest quest;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public QuestItemLambda(Quest quest, boolean enabled, Modifier modifier, Function0 action, int changed, int defaults) {
        this.quest = quest;
        this.enabled = enabled;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Quest quest = this.quest;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        Function0 action = this.action;
        ((Number) flags).intValue();
        // Built from the captured changed, not from flags. For example, changed 4 becomes 5 before
        // a3_2.a.
        int updatedChanged = a3_2.a(this.changed | 1);
        ClaimedQuestScreenKt.ClaimedQuestContent(quest, enabled, modifier, action, (Composer) composer, updatedChanged, this.defaults);
        return Unit.a;
    }
}
