/*
 * Supplier whose behavior is picked by kind. Kind 0 returns the result of the fragment's
 * onSettingsClicked. Kind 1 returns getValue from a source cast to h4_2, as r1.d_2. Every other
 * kind builds a TrackAnalyticsEvent effect carrying a LessonStartEvent for the stored lesson
 * details.
 */
package com.cydario.bots.presentation.game;

import androidx.compose.runtime.h4_2;
import androidx.compose.runtime.y1_2;

import com.cydario.analytics.event.lessons.LessonStartEvent;
import com.cydario.api.lesson.LessonDetailsItem;
import com.cydario.api.lesson.LessonInfoItem;
import com.cydario.lessons.presentation.home.LessonsHomeViewModel;
import com.cydario.lessons.presentation.home.LessonsReducer;

import kotlin.jvm.functions.Function0;

public final class BotsGameSupplier2 implements Function0 {
    public final int kind;
    public final Object source;

    public BotsGameSupplier2(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Fixes kind at 2, which falls to the default branch, so invoke always builds the analytics
     * effect from these details.
     */
    public BotsGameSupplier2(LessonsReducer reducer, LessonDetailsItem details) {
        this.kind = 2;
        this.source = details;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BotGameFragment.onSettingsClicked((BotGameFragment) this.source);
            case 1: {
                y1_2 mutableState = (y1_2) this.source;
                // The source is held as y1_2 but cast to h4_2 for getValue, so it must be both.
                return (r1.d_2) ((h4_2) mutableState).getValue();
            }
            default: {
                LessonInfoItem lessonInfo = ((LessonDetailsItem) this.source).getLesson();
                String name = lessonInfo.getName();
                String id = lessonInfo.getId();
                // The level name comes from the level's category, not from the level itself. The
                // name, id, category name and index go to LessonStartEvent in that order.
                String level = lessonInfo.getLevel().getCategory().getName();
                int index = lessonInfo.getLevel().getIndex();
                LessonStartEvent event = new LessonStartEvent(name, id, level, index);
                return new LessonsHomeViewModel.Effect.TrackAnalyticsEvent(event);
            }
        }
    }
}
