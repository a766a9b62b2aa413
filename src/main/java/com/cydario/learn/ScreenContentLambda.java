/*
 * Composable callback that renders LearnScreensKt.screenContent. It passes the captured index,
 * selected, onClick, onSelect and modifier, plus the Composer taken from its first argument, and
 * returns Unit.
 */
package com.cydario.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int index;
    public final boolean selected;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final androidx.compose.ui.d_2 modifier;

    public ScreenContentLambda(int index, boolean selected, Function0 onClick, Function1 onSelect, androidx.compose.ui.d_2 modifier, int changed) {
        this.index = index;
        this.selected = selected;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags passed to screenContent come from a3_2.a(1), not from the second argument,
        // which invoke never reads.
        int changedFlags = a3_2.a(1);
        LearnScreensKt.screenContent(index, selected, onClick, onSelect, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
