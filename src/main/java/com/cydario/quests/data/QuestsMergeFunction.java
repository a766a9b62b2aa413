/*
 * Adapts QuestsService.handleQuestsUpdate into a two-argument Kotlin function that is bound to one
 * service instance.
 */
package com.cydario.quests.data;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class QuestsMergeFunction implements Function2 {
    public final QuestsService service;

    public QuestsMergeFunction(QuestsService service) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // If either argument is not a List, ClassCastException is thrown before the service is
        // reached.
        List firstList = (List) first;
        List secondList = (List) second;
        return QuestsService.handleQuestsUpdate(this.service, firstList, secondList);
    }
}
