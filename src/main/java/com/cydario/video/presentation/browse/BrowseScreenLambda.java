/*
 * Captures the arguments of a BrowseScreenContent call as a two-argument Kotlin function so the
 * call can be repeated with a fresh Composer. Each invoke forwards the stored state, enabled flag,
 * four callbacks and modifier unchanged.
 */
package com.cydario.video.presentation.browse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrowseScreenLambda implements Function2 {
    public final BrowseVideosViewModel.Data state;
    public final boolean enabled;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function0 onFourth;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public BrowseScreenLambda(BrowseVideosViewModel.Data state, boolean enabled, Function1 onFirst, Function1 onSecond, Function1 onThird, Function0 onFourth, androidx.compose.ui.Modifier modifier, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed argument is only cast and null-checked through getClass, and its
        // value goes no further. Bit 1 is forced on in the stored flags before updateChangedFlags;
        // for example, flags 0 becomes 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BrowseScreenKt.BrowseScreenContent(this.state, this.enabled, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
