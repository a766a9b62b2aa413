/*
 * Dispatches OnAutoSeekCleanup to the store once, with no delay or condition.
 */
package com.cydario.lessons.presentation.video

internal suspend fun LessonsVideoViewModel.runSeekToCleanupAction() {
    store.dispatch(LessonsVideoViewModel.Event.OnAutoSeekCleanup)
}
