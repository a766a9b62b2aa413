/*
 * Builds the analytics effect for a recorded lesson move. invoke reads the lesson info from the
 * screen state's metadata and takes the score and status from the move's completion record. It
 * then wraps a LessonCompleteEvent in a tracking effect, passes that effect to CollectionsKt.D,
 * and returns the result.
 */
package com.cydario.lessons.presentation.test;

import com.cydario.analytics.event.lessons.LessonCompleteEvent;
import com.cydario.api.lesson.LessonCompletionStatus;
import com.cydario.api.lesson.LessonInfoItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LessonsTestAnalyticsLambda implements Function0 {
    public final LessonsTestViewModel.State state;
    public final LessonsTestViewModel.Event.MoveRecorded moveRecorded;

    public LessonsTestAnalyticsLambda(LessonReducer lessonReducer, LessonsTestViewModel.State state, LessonsTestViewModel.Event.MoveRecorded moveRecorded) {
        this.state = state;
        this.moveRecorded = moveRecorded;
    }

    @Override
    public final Object invoke() {
        LessonInfoItem lessonInfo = this.state.getMetadata().getLessonDetails().getLessonInfo();
        // Calling equals on the PASSED constant makes a null status give false instead of
        // throwing.
        boolean equals = LessonCompletionStatus.PASSED.equals(this.moveRecorded.getMoveRecord().getCompletion().getStatus());
        int score = this.moveRecorded.getMoveRecord().getCompletion().getScore();
        return CollectionsKt.D(new LessonsTestViewModel.Effect.TrackAnalyticsEvent(new LessonCompleteEvent(lessonInfo.getLevel().getNumber(), score, lessonInfo.getName(), lessonInfo.getId(), lessonInfo.getLevel().getPiece().getName(), equals)));
    }
}
