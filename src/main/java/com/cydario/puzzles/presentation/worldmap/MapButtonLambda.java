/*
 * Composable body that draws a LandmarkNode from the texts, CommandQueue, modifier, enabled and
 * selected flags, click handler and flag words captured at construction. Invoking it with a
 * Composer and an integer discards the integer, forwards everything to LandmarkNode, and returns
 * Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import app.rive.core.CommandQueue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapButtonLambda implements Function2 {
    public final String primaryText;
    public final String secondaryText;
    public final CommandQueue commandQueue;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Stored flag word; it is never passed on as is, because invoke first sets its lowest bit.
     */
    public final int changed;
    public final int defaults;

    public MapButtonLambda(String primaryText, String secondaryText, CommandQueue commandQueue, Modifier modifier, boolean enabled, boolean selected, Function0 onClick, int changed, int defaults) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.commandQueue = commandQueue;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // With changed = 6 this gives 7, which then goes through a3_2.a.
        int updatedFlags = a3_2.a(this.changed | 1);
        // The fifth argument is always the literal true; only enabled and selected vary with
        // construction.
        LandmarkNodeKt.LandmarkNode(this.primaryText, this.secondaryText, this.commandQueue, this.modifier, true, this.enabled, this.selected, this.onClick, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
