/*
 * Holds a scrim scope, a modifier, two transitions, content and two masks. When invoked with a
 * Composer, it calls AnimatedScrimImplKt.b again with the same captured values. The second
 * argument is only unboxed, so a null or non-Integer value throws.
 */
package app.ui;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import h1.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedContentLambda implements Function2 {
    public final AnimatedScrimScope $viewModel;
    public final Modifier $modifier;
    public final EnterTransition $enter;
    public final ExitTransition $exit;
    public final g_2 $content;
    public final int $$changed;
    public final int $$default;

    public PaddedContentLambda(AnimatedScrimScope animatedScrimScope, Modifier modifier, EnterTransition enterTransition, ExitTransition exitTransition, g_2 content, int changed, int defaults) {
        this.$viewModel = animatedScrimScope;
        this.$modifier = modifier;
        this.$enter = enterTransition;
        this.$exit = exitTransition;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed mask goes through a3_2.a, after its lowest bit is set (6 becomes 7).
        // The default mask reaches AnimatedScrimImplKt.b untouched as its last argument.
        int changedFlags = a3_2.a(this.$$changed | 1);
        AnimatedScrimScope viewModel = this.$viewModel;
        Modifier modifier = this.$modifier;
        EnterTransition enter = this.$enter;
        ExitTransition exit = this.$exit;
        g_2 content = this.$content;
        AnimatedScrimImplKt.b(viewModel, modifier, enter, exit, content, composer, changedFlags, this.$$default);
        return Unit.a;
    }
}
