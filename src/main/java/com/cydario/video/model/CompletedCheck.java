/*
 * Wraps a VideoItem as a no-argument function that returns, as a boxed Boolean, whether its
 * completion is exactly 1.0f.
 */
package com.cydario.video.model;

import kotlin.jvm.functions.Function0;

public final class CompletedCheck implements Function0 {
    public final VideoItem videoItem;

    public CompletedCheck(VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.videoItem.getCompletion() == 1.0f);
    }
}
