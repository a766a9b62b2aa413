/*
 * Stores the arguments of one ButtonComponents.TextButton call so that the call can be run again
 * later with a Composer. invoke casts its first argument to Composer, casts the second to Integer
 * without using it, and passes the stored label, modifier, enabled flag and click callback back to
 * TextButton.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final String $label;
    public final Modifier $modifier;
    public final Function0 $onClick;

    public ActionButtonContent(String label, Modifier modifier, boolean enabled, Function0 onClick, int changed) {
        this.$label = label;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed word has bit 0 ORed in before it goes through a3_2.a. For example, a
        // captured 6 reaches a3_2.a as 7.
        ButtonComponents.TextButton(this.$label, this.$modifier, this.$enabled, this.$onClick, composer, a3_2.a(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
