/*
 * Captures a quest, a modifier and a changed mask so ClaimedQuest can be drawn again later through
 * the Function2(composer, flags) shape.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.quests.model.Quest;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuestCardLambda implements Function2 {
    public final Quest quest;
    public final Modifier modifier;
    public final int changed;

    public QuestCardLambda(Quest quest, Modifier modifier, int changed) {
        this.quest = quest;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Quest quest = this.quest;
        Modifier modifier = this.modifier;
        ((Number) flags).intValue();
        // The mask handed on comes from the captured changed, not from flags. Its lowest bit is
        // set before a3_2.a, so 0 becomes 1.
        ClaimedQuestKt.ClaimedQuest(quest, modifier, (Composer) composer, a3_2.a(this.changed | 1));
        return Unit.a;
    }
}
