/*
 * Captures the quest state, the selected quest and five callbacks so QuestsContentKt.QuestsContent
 * can be drawn again later through the Function2(composer, flags) shape. Invoke copies each field
 * to a local and passes them in constructor order, adding the supplied composer and the changed
 * mask with its lowest bit set via a3_2.a.
 */
package com.cydario.quests.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.quests.model.Quest;
import com.cydario.quests.presentation.QuestsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuestPanelLambda implements Function2 {
    public final QuestsViewModel.State state;
    public final Quest quest;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function0 tertiaryAction;
    public final Function1 questAction;
    public final Function0 extraAction;
    public final int changed;

    /**
     * The four Function0 actions share one type and sit in the order QuestsContent takes them.
     * Swapping two of them at the call site still compiles but wires the wrong handler.
     */
    public QuestPanelLambda(QuestsViewModel.State state, Quest quest, Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction, Function1 questAction, Function0 extraAction, int changed) {
        this.state = state;
        this.quest = quest;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.questAction = questAction;
        this.extraAction = extraAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        QuestsViewModel.State state = this.state;
        Quest quest = this.quest;
        Function0 primaryAction = this.primaryAction;
        Function0 secondaryAction = this.secondaryAction;
        Function0 tertiaryAction = this.tertiaryAction;
        Function1 questAction = this.questAction;
        Function0 extraAction = this.extraAction;
        ((Number) flags).intValue();
        // The mask comes from the captured changed, not from flags. For example, 2 becomes 3
        // before a3_2.a.
        QuestsContentKt.QuestsContent(state, quest, primaryAction, secondaryAction, tertiaryAction, questAction, extraAction, (Composer) composer, a3_2.a(this.changed | 1));
        return Unit.a;
    }
}
