/*
 * Binds a quest to a click callback so the pair can be passed as a no-argument action. Each invoke
 * hands the stored quest to the callback.
 */
package com.cydario.quests.presentation.composables;

import com.cydario.quests.model.Quest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ItemClickAction implements Function0 {
    final Function1<Quest, Unit> onClick;
    final Quest quest;

    ItemClickAction(Function1<? super Quest, Unit> onClick, Quest quest) {
        // The unchecked cast narrows the wildcard so the field accepts a Quest.
        this.onClick = (Function1<Quest, Unit>) onClick;
        this.quest = quest;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.quest);
        return Unit.a;
    }
}
