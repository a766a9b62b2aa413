/*
 * Compose content lambda that picks between two screens by an int chosen in the constructor. The
 * Function0 constructor ignores its int argument and sets kind 0, which renders LearnToPlayButton
 * with that callback and returns Unit. The VideoListFragment constructor sets kind 1; any kind
 * other than 0 delegates to VideoListScreen and returns its result. In both paths the second
 * argument must be an Integer.
 */
package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.a3_2;
import androidx.compose.runtime.n_2;

import com.cydario.video.presentation.videolist.VideoListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuestLambda implements Function2 {
    // Selects which composable content this lambda renders
    public final int kind;
    public final Object target;

    public GuestLambda(Function0 callback, int i) {
        this.kind = 0;
        this.target = callback;
    }

    public GuestLambda(VideoListFragment videoListFragment) {
        kind = 1;
        target = videoListFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                Function0 callback = (Function0) this.target;
                n_2 composer = (n_2) composerArg;
                ((Integer) changedArg).intValue();
                LearnToPlayButtonKt.LearnToPlayButton(a3_2.a(1),
                    composer,
                    callback);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                return VideoListFragment.VideoListScreen((VideoListFragment) this.target,
                    (n_2) composerArg,
                    (Integer) changedArg);
        }
    }
}
