/*
 * Binds one video to a callback that takes a video. The result is a no-argument action that, when
 * invoked, passes that video to the callback and returns Unit.
 */
package com.cydario.video.presentation.browse.composables;

import com.cydario.video.model.VideoDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class VideoClickAction implements Function0 {
    final Function1<VideoDisplayItem, Unit> $onClick;
    final VideoDisplayItem $video;

    VideoClickAction(Function1<? super VideoDisplayItem, Unit> function1, VideoDisplayItem videoDisplayItem) {
        // The cast narrows the wildcard type so the stored callback can be invoked with a
        // VideoDisplayItem. Generic casts are not checked at runtime.
        this.$onClick = (Function1<VideoDisplayItem, Unit>) function1;
        this.$video = videoDisplayItem;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$video);
        return Unit.INSTANCE;
    }
}
