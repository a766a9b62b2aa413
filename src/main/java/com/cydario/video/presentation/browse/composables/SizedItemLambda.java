/*
 * Captures a video list item, a selection callback, a modifier, a width and a height. On invoke it
 * draws VideoListKt.VideoList with them and the given Composer, then returns Unit.
 */
package com.cydario.video.presentation.browse.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.video.model.VideoListDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SizedItemLambda implements Function2 {
    public final VideoListDisplayItem $item;
    public final Modifier $modifier;
    public final Function1 $onSelect;
    /**
     * Width and height reach VideoList unchanged, width before height. Swapping the two fields
     * would pass each value in the other's place.
     */
    public final float $width;
    public final float height;

    public SizedItemLambda(VideoListDisplayItem videoListDisplayItem, Function1 function1, Modifier modifier, float width, float height, int changed) {
        this.$item = videoListDisplayItem;
        this.$onSelect = function1;
        this.$modifier = modifier;
        this.$width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The flags come from the constant 1 alone, so every invoke passes the same value to
        // VideoList whatever changed value the constructor received.
        int changedFlags = a3_2.a(1);
        VideoListDisplayItem videoListDisplayItem = this.$item;
        Function1 function1 = this.$onSelect;
        Modifier modifier = this.$modifier;
        VideoListKt.VideoList(videoListDisplayItem, function1, modifier, this.$width, this.height, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
