/*
 * Draw callback that casts its argument to a DrawTarget and delegates to WorldMapKt.drawRevealMask
 * with the stored event supplier and draw key, returning that call's result.
 */
package com.cydario.puzzles.presentation.worldmap;

import drawing.DrawTarget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointerInputHandler implements Function1 {
    public final Function0 $pointerInputEvent;
    public final long $drawKey;

    /**
     * Takes the key before the supplier, the reverse of the order drawRevealMask expects.
     */
    public PointerInputHandler(long drawKey, Function0 pointerInputEvent) {
        this.$pointerInputEvent = pointerInputEvent;
        this.$drawKey = drawKey;
    }

    @Override
    public final Object invoke(Object obj) {
        long drawKey = this.$drawKey;
        DrawTarget target = (DrawTarget) obj;
        return WorldMapKt.drawRevealMask(this.$pointerInputEvent, drawKey, target);
    }
}
