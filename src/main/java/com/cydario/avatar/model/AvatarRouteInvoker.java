/*
 * A no-argument callback that runs one of three actions picked by caseId. Each case casts target
 * to the type it expects, so a mismatched target throws ClassCastException.
 */
package com.cydario.avatar.model;

import com.cydario.lessons.presentation.home.LessonsHomeViewModel;
import com.cydario.video.presentation.details.VideoDetailsActivity;

import kotlin.jvm.functions.Function0;

public final class AvatarRouteInvoker implements Function0 {
    public final int caseId;

    public final Object target;

    public AvatarRouteInvoker(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return AvatarPreferencesStorage.createAvatarAdapter$lambda$0((AvatarPreferencesStorage) this.target);
            case 1:
                {
                    LessonsHomeViewModel.LevelButton levelButton = (LessonsHomeViewModel.LevelButton) this.target;
                    // Builds an OpenLesson event carrying the lesson id of the level button passed
                    // as target.
                    return new LessonsHomeViewModel.Event.OpenLesson(levelButton.getLessonId());
                }
            // Every caseId other than 0 and 1 is treated as a retry on a VideoDetailsActivity.
            default:
                return VideoDetailsActivity.onRetryClick((VideoDetailsActivity) this.target);
        }
    }
}
