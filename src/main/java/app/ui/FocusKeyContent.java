/*
 * A Composable body that attaches focus and key callbacks, both bound to the ItemSource, to a bare
 * modifier. It passes that modifier, the transitions, the enabled state and the wrapped content to
 * p.u_2.b. Each callback is cached by the composer and rebuilt only when composer.L reports true
 * for the ItemSource or the stored slot holds Composer.Companion.a().
 */
package app.ui;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.l2_2;

import h1.g_2;
import h1.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class FocusKeyContent implements Function2 {
    final ItemSource $controller;
    final q.b1_2<Boolean> $enabled;
    final EnterTransition $enter;
    final ExitTransition $exit;
    final Modifier $modifier;
    final g_2 $content;

    FocusKeyContent(ItemSource itemSource, q.b1_2 enabled, EnterTransition enterTransition, ExitTransition exitTransition, Modifier modifier, g_2 content) {
        this.$controller = itemSource;
        this.$enabled = enabled;
        this.$enter = enterTransition;
        this.$exit = exitTransition;
        this.$modifier = modifier;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped, with composer.E() called instead, only when the low two bits of the
        // int argument equal 2 and composer.i() is true. For example, 6 & 3 = 2 can skip, while 7
        // & 3 = 3 always runs the body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.i()) {
            ItemSource itemSource = this.$controller;
            itemSource.a().d((q1.l_2) composer.N(l2_2.f()));
            Modifier.Companion companion = Modifier.a_5;
            composer.M(5004770);
            boolean changed = composer.L(itemSource);
            Object remembered = composer.x();
            // A new BotLambdaFunction is created and stored with composer.q only under this
            // condition. Otherwise the object from composer.x() is reused, so the same callback
            // instance is kept across passes.
            if (changed || remembered == Composer.Companion.a()) {
                remembered = new com.cydario.database.bots.BotLambdaFunction(3, itemSource);
                composer.q(remembered);
            }
            Function1 focusCallback = (Function1) remembered;
            composer.G();
            Modifier focusModifier = androidx.compose.ui.focus.a_2.a(companion, focusCallback);
            composer.M(5004770);
            boolean changed2 = composer.L(itemSource);
            Object remembered2 = composer.x();
            if (changed2 || remembered2 == Composer.Companion.a()) {
                remembered2 = new KeyEventLambda(itemSource);
                composer.q(remembered2);
            }
            Function1 keyCallback = (Function1) remembered2;
            composer.G();
            // The key callback is chained onto the focus modifier, so the modifier passed on
            // carries both callbacks.
            Modifier keyModifier = androidx.compose.ui.input.key.a_2.a(focusModifier, keyCallback);
            g_2 content = h_2.b(-1161162397, new VisibleContentLambda(this.$modifier, itemSource, this.$content), composer);
            p.u_2.b(this.$enabled, keyModifier, this.$enter, this.$exit, null, content, composer, 196608, 16);
        } else {
            composer.E();
        }
        return Unit.a;
    }
}
