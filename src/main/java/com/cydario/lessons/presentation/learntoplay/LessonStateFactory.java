/*
 * Builds a new ScheduleGeneratePosition action on each invoke, from the level of the captured
 * state and the position taken from the settled event's icon resource.
 */
package com.cydario.lessons.presentation.learntoplay;

import kotlin.jvm.functions.Function0;

public final class LessonStateFactory implements Function0 {
    public final LearnToPlayViewModel.State lesson;
    public final LearnToPlayViewModel.Event.OnBoardSettled state;

    public LessonStateFactory(LearnToPlayViewModel.State lesson, LearnToPlayViewModel.Event.OnBoardSettled state) {
        this.lesson = lesson;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // lesson must be a Level2; any other State subtype throws ClassCastException here.
        return new LearnToPlayViewModel.Action.ScheduleGeneratePosition(((LearnToPlayViewModel.State.Level2) this.lesson).getLevel(), this.state.getIconRes().getPosition());
    }
}
