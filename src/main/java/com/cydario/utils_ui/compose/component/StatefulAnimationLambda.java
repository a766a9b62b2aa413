/*
 * Replays RiveAnimationComponents.RiveAnimation with the captured content, playback settings and
 * callbacks when invoked with a composer, and returns whatever that call returns. Unlike
 * RiveAnimationLambda, its source is an untyped Object rather than a byte array, and it captures
 * two flag words.
 */
package com.cydario.utils_ui.compose.component;

import app.rive.runtime.kotlin.core.Alignment;
import app.rive.runtime.kotlin.core.Fit;
import app.rive.runtime.kotlin.core.Loop;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatefulAnimationLambda implements Function2 {
    /**
     * content is typed Object, so the compiler puts no limit on what is captured here.
     */
    public final Object content;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final Loop loop;
    public final Fit fit;
    public final Alignment alignment;
    public final String artboardName;
    public final Function1 onLoad;
    public final Function1 onPlay;
    public final Function1 onStop;
    public final boolean useStateMachine;
    public final Function1 onError;
    public final int changed;
    public final int changed1;

    public StatefulAnimationLambda(final Object content, final androidx.compose.ui.d_2 modifier, final boolean enabled, final Loop loop, final Fit fit, final Alignment alignment, final String artboardName, final Function1 onLoad, final Function1 onPlay, final Function1 onStop, final boolean useStateMachine, final Function1 onError, final int changed, final int changed2) {
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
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
        this.changed1 = changed2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // Both flag words pass through raw with no bit set. The arguments are reordered: flags and
        // composer come first, then modifier, alignment, fit, loop, content, name and callbacks,
        // and the two booleans come last.
        return RiveAnimationComponents.RiveAnimation(this.changed, this.changed1, composer, this.modifier, this.alignment, this.fit, this.loop, this.content, this.artboardName, this.onLoad, this.onPlay, this.onStop, this.onError, this.enabled, this.useStateMachine);
    }
}
