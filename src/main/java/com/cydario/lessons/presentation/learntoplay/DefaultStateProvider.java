/*
 * Returns the ScheduleClose action singleton, so every invoke yields the same instance.
 */
package com.cydario.lessons.presentation.learntoplay;

import kotlin.jvm.functions.Function0;

public final class DefaultStateProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LearnToPlayViewModel.Action.ScheduleClose.INSTANCE;
    }
}
