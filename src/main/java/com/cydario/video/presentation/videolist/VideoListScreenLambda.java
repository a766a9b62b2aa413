/*
 * Restart block for the video list screen. It stores every argument of a VideoListContent call
 * and, when invoked with a composer, makes that call again. The first changed mask is OR-ed with 1
 * and passed through a3_2.a before reuse, while the second mask is passed on unchanged. The second
 * invoke argument is ignored.
 */
package com.cydario.video.presentation.videolist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoListScreenLambda implements Function2 {
    public final VideoListViewModel.State $state;
    public final Function0 $onRetry;
    public final Function0 $onVideoClick;
    public final Function1 $onRetakeFilters;
    public final Modifier $modifier;
    /**
     * Bit masks from the original call, replayed on each restart.
     */
    public final int $$changed;
    public final int $$changed1;

    public VideoListScreenLambda(VideoListViewModel.State state, Function0 onRetry, Function0 onVideoClick, Function1 onRetakeFilters, Modifier modifier, int changed, int changed1) {
        this.$state = state;
        this.$onRetry = onRetry;
        this.$onVideoClick = onVideoClick;
        this.$onRetakeFilters = onRetakeFilters;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int updateChangedFlags = a3_2.a(this.$$changed | 1);
        VideoListContentKt.VideoListContent(this.$state, this.$onRetry, this.$onVideoClick, this.$onRetakeFilters, this.$modifier, composer, updateChangedFlags, this.$$changed1);
        return Unit.INSTANCE;
    }
}
