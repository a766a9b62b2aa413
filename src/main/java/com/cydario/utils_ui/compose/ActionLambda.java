/*
 * Restart callback for the clickable icon: when Compose recomposes the scope, it calls
 * IconButtonKt.ClickableIcon again with the captured modifier and click handler.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final Function0 $onClick;
    public final Modifier $modifier;

    public ActionLambda(int $$changed, Modifier $modifier, Function0 $onClick) {
        this.$onClick = $onClick;
        this.$modifier = $modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Flags are rebuilt from the constant 1 through updateChangedFlags; the composer comes
        // from the first argument, and the second argument is only unboxed.
        IconButtonKt.ClickableIcon(RecomposeScopeImplKt.updateChangedFlags(1), $composer, $modifier, $onClick);
        return Unit.INSTANCE;
    }
}
