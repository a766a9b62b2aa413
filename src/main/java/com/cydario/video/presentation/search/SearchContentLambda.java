/*
 * Composable content callback that captures a search state, a video list state, a modifier, four
 * no-argument actions and a selection function. Each time it is invoked, it renders the video
 * search screen with those values. The runtime calls it with a composer and an integer. The
 * integer is only checked for null, and the screen receives its own value computed from the
 * constant one instead.
 */
package com.cydario.video.presentation.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.video.presentation.videolist.VideoListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchContentLambda implements Function2 {
    public final VideoSearchViewModel.State state;
    public final VideoListViewModel.State videoList;
    public final Modifier modifier;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final Function1 onSelect;

    public SearchContentLambda(VideoSearchViewModel.State state, VideoListViewModel.State videoList, Modifier modifier, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, Function1 onSelect, int flags) {
        this.state = state;
        this.videoList = videoList;
        this.modifier = modifier;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Every captured value is passed through unchanged, so the screen sees exactly the state
        // and callbacks that existed when this lambda was built.
        VideoSearchScreenKt.VideoSearchScreen(this.state, this.videoList, this.modifier, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onSelect, composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
