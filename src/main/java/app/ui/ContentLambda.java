/*
 * Captures a scrim scope, a modifier, an offset, two transitions and a changed mask. When invoked
 * with a Composer, it calls AnimatedScrimImplKt.c again with those same values. The int second
 * argument is unboxed but otherwise unused.
 */
package app.ui;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final AnimatedScrimScope $viewModel;
    public final Modifier $modifier;
    public final long $offset;
    public final EnterTransition $enter;
    public final ExitTransition $exit;
    public final int $$changed;

    public ContentLambda(AnimatedScrimScope animatedScrimScope, Modifier modifier, long offset, EnterTransition enterTransition, ExitTransition exitTransition, int changed) {
        this.$viewModel = animatedScrimScope;
        this.$modifier = modifier;
        this.$offset = offset;
        this.$enter = enterTransition;
        this.$exit = exitTransition;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the caller passes other types, and a null second
        // argument fails at the unboxing.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured mask has its lowest bit forced on before it goes to a3_2.a. For example, a
        // mask of 4 becomes 5, while 5 stays 5.
        int changedFlags = a3_2.a(this.$$changed | 1);
        AnimatedScrimScope viewModel = this.$viewModel;
        Modifier modifier = this.$modifier;
        long offset = this.$offset;
        EnterTransition enter = this.$enter;
        ExitTransition exit = this.$exit;
        AnimatedScrimImplKt.c(viewModel, modifier, offset, enter, exit, composer, changedFlags);
        return Unit.a;
    }
}
