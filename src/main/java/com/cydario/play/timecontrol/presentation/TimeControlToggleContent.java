/*
 * Keeps a game mode, an enabled flag, a click callback, a modifier and a dirty mask, so a
 * two-argument call can render one option through TimeControlOptionComposable.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.play.timecontrol.model.GameMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeControlToggleContent implements Function2 {
    public final int $$dirty;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Modifier $startButtonModifier;
    public final GameMode $timeControl;

    /**
     * The modifier parameter is stored as $startButtonModifier.
     */
    public TimeControlToggleContent(GameMode gameMode, boolean enabled, Function0 onClick, Modifier modifier, int dirty) {
        this.$timeControl = gameMode;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$startButtonModifier = modifier;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The enabled flag goes last, after the callback, and the second argument's value is not
        // used.
        return TimeControlPopupKt.TimeControlOptionComposable(this.$$dirty, composer, this.$startButtonModifier, this.$timeControl, this.$onClick, this.$enabled);
    }
}
