/*
 * Keeps dismiss and confirm callbacks for a two-argument call that renders TimeControlScreen.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlPanelContent implements Function2 {
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;

    public TimeControlPanelContent(Function0 onDismiss, Function0 onConfirm) {
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unlike its siblings, this forwards the second argument itself, still boxed, ahead of the
        // composer.
        return TimeControlComposablesKt.TimeControlScreen((Integer) p2, (Composer) p1, this.$onDismiss, this.$onConfirm);
    }
}
