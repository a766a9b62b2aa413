/*
 * Restart block for one list row. It keeps the video, the modifier, the click callback and the
 * second changed value. On invoke it reruns VideoListItem with those values and a3_2.a(1) as the
 * first mask, and it ignores its own second argument.
 */
package com.cydario.video.presentation.videolist.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.video.model.VideoDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoItemLambda implements Function2 {
    public final VideoDisplayItem $video;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $$changed;

    // The first int argument is not kept; only the second one is passed on.
    public VideoItemLambda(VideoDisplayItem video, Modifier modifier, Function0 onClick, int outerChanged, int changed) {
        this.$video = video;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // This flag comes from the constant 1, not from any stored mask.
        int updateChangedFlags = a3_2.a(1);
        VideoListItemKt.VideoListItem(this.$video, this.$modifier, this.$onClick, composer, updateChangedFlags, this.$$changed);
        return Unit.INSTANCE;
    }
}
