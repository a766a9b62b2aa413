/*
 * Holds a BrowseVideosViewModel.State, four callbacks and a Modifier. On each invoke it forwards
 * them with the given Composer to BrowseScreen.Content and returns Unit.
 */
package com.cydario.video.presentation.browse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrowseStateLambda implements Function2 {
    public final BrowseVideosViewModel.State state;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function0 onFourth;
    public final androidx.compose.ui.Modifier modifier;

    public BrowseStateLambda(BrowseVideosViewModel.State state, Function1 onFirst, Function1 onSecond, Function1 onThird, Function0 onFourth, androidx.compose.ui.Modifier modifier, int flags) {
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming argument is cast and null-checked but not read, and changed comes from the
        // constant input 1. Every call therefore hands Content the same changed value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        BrowseScreen.Content(this.state, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
