/*
 * Keeps a model and two callbacks, so a two-argument call can render TimeControlDialog and return
 * Unit.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlSheetContent implements Function2 {
    public final j0_2 $model;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;

    /**
     * flags is not stored; invoke builds its own changed value.
     */
    public TimeControlSheetContent(j0_2 model, Function0 onDismiss, Function0 onConfirm, int flags) {
        this.$model = model;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Derived from the constant 1 on every call, independent of both the constructor's flags
        // and the incoming int.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        TimeControlComposablesKt.TimeControlDialog(this.$model, this.$onDismiss, this.$onConfirm, composer, changed);
        return Unit.INSTANCE;
    }
}
