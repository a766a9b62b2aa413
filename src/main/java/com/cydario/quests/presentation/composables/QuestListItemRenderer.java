/*
 * Draws one row of a lazy quest list for a given index. It looks the quest up in the shared list,
 * builds a QuestProgressState from the QuestUiKt helpers and the quest's lock and completion
 * flags, and renders it as a QuestCard. The click action is kept in the composer and rebuilt only
 * when the callback or the quest changes.
 */
package com.cydario.quests.presentation.composables;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.quests.model.Quest;
import com.cydario.utils_ui.compose.ProgressBarState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuestListItemRenderer implements fi.o_2 {
    final Context context;
    final Function1<Quest, Unit> onQuestClick;
    final ArrayList quests;

    public QuestListItemRenderer(ArrayList quests, Context context, Function1<? super Quest, Unit> onQuestClick) {
        this.quests = quests;
        this.context = context;
        this.onQuestClick = (Function1<Quest, Unit>) onQuestClick;
    }

    @Override
    public final Object c(Object scope, Object index, Object rawComposer, Object flags) {
        int i;
        d0.e_2 itemScope = (d0.e_2) scope;
        int intValue = ((Number) index).intValue();
        Composer composer = (Composer) rawComposer;
        int intValue2 = ((Number) flags).intValue();
        // If neither bit of mask 6 is set, composer.L on the scope adds 4 or 2. The next check
        // does the same for mask 48, where composer.d on the index adds 32 or 16.
        if ((intValue2 & 6) == 0) {
            i = intValue2 | (composer.L(itemScope) ? 4 : 2);
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= composer.d(intValue) ? 32 : 16;
        }
        // (i & 147) != 146 is false only when, within mask 147, exactly bits 2, 16 and 128 are
        // set. For example, i = 146 gives false and i = 18 gives true.
        if (composer.p(i & 1, (i & 147) != 146)) {
            // ArrayList.get throws IndexOutOfBoundsException if the index is past the end of the
            // list.
            Quest quest = (Quest) this.quests.get(intValue);
            composer.M(74736662);
            String title = QuestUiKt.title(quest, this.context);
            int iconRes = QuestUiKt.iconRes(quest);
            boolean highlighted = true;
            // A quest is enabled when it is unlocked, or when it is locked but completed.
            boolean enabled = !quest.isLocked() || quest.isCompleted();
            int accentColor = QuestUiKt.accentColor(quest);
            ProgressBarState progressBarState = QuestUiKt.progressBarState(quest);
            Integer badge = QuestUiKt.badge(quest);
            if (!QuestUiKt.isHighlighted(quest)) {
                highlighted = false;
            }
            QuestProgressState questProgressState = new QuestProgressState(title, iconRes, accentColor, progressBarState, badge, enabled, highlighted);
            Function1<Quest, Unit> onQuestClick = this.onQuestClick;
            // The non-short-circuit | makes sure composer.L is called for both the callback and
            // the quest.
            boolean changed = composer.L(onQuestClick) | composer.L(quest);
            Object clickAction = composer.x();
            // A new ItemClickAction is stored only when an input changed or nothing was cached
            // yet. Otherwise the cached action is reused.
            if (changed || clickAction == Composer.Companion.a()) {
                clickAction = new ItemClickAction(onQuestClick, quest);
                composer.q(clickAction);
            }
            QuestCardKt.QuestCard(questProgressState, (Modifier) null, (Function0) clickAction, composer, 0);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.a;
    }
}
