/*
 * Waits 2000 ms, then dispatches OnHideControls; if the caller is cancelled during the delay,
 * nothing is dispatched.
 */
package com.cydario.lessons.presentation.video

import kotlinx.coroutines.delay

internal suspend fun LessonsVideoViewModel.hideControlsAfterDelay() {
    delay(2000L)
    store.dispatch(LessonsVideoViewModel.Event.OnHideControls)
}
