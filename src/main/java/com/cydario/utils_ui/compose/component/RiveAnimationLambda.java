/*
 * Holds one RiveAnimationComponents.RiveAnimationFromBytes call and replays it whenever it is
 * invoked with a composer as first argument. The second argument is ignored and Unit is returned.
 * The captured values are final, so every replay draws the same bytes with the same settings until
 * a new instance is built.
 */
package com.cydario.utils_ui.compose.component;

import app.rive.runtime.kotlin.core.Alignment;
import app.rive.runtime.kotlin.core.Fit;
import app.rive.runtime.kotlin.core.Loop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays RiveAnimationFromBytes with the captured bytes, playback settings and callbacks. The
 * constructor's changed argument is stored and passed on with each replay.
 */
public final class RiveAnimationLambda implements Function2 {
    /**
     * The array is held by reference, not copied, so any writes the creator makes to it after
     * construction are seen on later replays.
     */
    public final byte[] animationBytes;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean autoplay;
    public final Loop loop;
    public final Fit fit;
    public final Alignment alignment;
    public final String artboardName;
    /**
     * The four callbacks are only stored here; this class calls none of them and hands them to
     * RiveAnimationFromBytes on each replay.
     */
    public final Function1 onLoad;
    public final Function1 onPlay;
    public final Function1 onStop;
    public final boolean useStateMachine;
    public final Function1 onError;
    /**
     * Unlike the other fields, changed is private, so it is read only inside invoke.
     */
    private final int changed;

    public RiveAnimationLambda(final byte[] animationBytes, final androidx.compose.ui.d_2 modifier, final boolean autoplay, final Loop loop, final Fit fit, final Alignment alignment, final String artboardName, final Function1 onLoad, final Function1 onPlay, final Function1 onStop, final boolean useStateMachine, final Function1 onError, final int changed) {
        this.animationBytes = animationBytes;
        this.modifier = modifier;
        this.autoplay = autoplay;
        this.loop = loop;
        this.fit = fit;
        this.alignment = alignment;
        this.artboardName = artboardName;
        this.onLoad = onLoad;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.useStateMachine = useStateMachine;
        this.onError = onError;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // The flags come from the constructor's changed argument, with the low bit set on every
        // call.
        final int moreFlags = androidx.compose.runtime.a3_2.a(this.changed | 1);
        RiveAnimationComponents.RiveAnimationFromBytes(this.animationBytes, this.modifier, this.autoplay, this.loop, this.fit, this.alignment, this.artboardName, this.onLoad, this.onPlay, this.onStop, this.useStateMachine, this.onError, composer, moreFlags);
        return Unit.INSTANCE;
    }
}
