/*
 * Two-argument content lambda with two uses chosen by type: 0 renders a reconnect dialog for a
 * state with click and dismiss callbacks, and any other value draws an ActionButton. $model and
 * $content change class with the type.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.play.timecontrol.model.TimeControlState;
import com.cydario.utils_ui.compose.component.ButtonComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlSwitchContent implements Function2 {
    public final int $type;
    public final int $value;
    public final Function0 $onClick;
    public final Object $model;
    /**
     * Declared as sh.e_2 but cast to Function0 in case 0 and to fi.n_2 otherwise, so the object
     * given must also be of that class.
     */
    public final sh.e_2 $content;

    public TimeControlSwitchContent(Object model, Function0 onClick, sh.e_2 content, int value, int type) {
        this.$type = type;
        this.$model = model;
        this.$onClick = onClick;
        this.$content = content;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$type) {
            case 0:
                TimeControlState timeControlState = (TimeControlState) this.$model;
                Function0 onDismiss = (Function0) this.$content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // onClick comes before onDismiss, which is read from $content.
                return TimeControlPopupKt.ReconnectDialogComposable(this.$value, composer, timeControlState, this.$onClick, onDismiss);
            default:
                Modifier modifier = (Modifier) this.$model;
                fi.n_2 content = (fi.n_2) this.$content;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // value | 1 sets the low bit before updateChangedFlags; for value 6 the input is
                // 7.
                ButtonComponents.ActionButton(modifier, this.$onClick, content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$value | 1));
                return Unit.INSTANCE;
        }
    }
}
