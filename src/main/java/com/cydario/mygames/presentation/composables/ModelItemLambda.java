/*
 * Wraps GameListItems.GameRowUpdate in a two-argument function, keeping a history item, modifier
 * and flags until invoke supplies the Composer.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.ui.Modifier;

import com.cydario.mygames.model.GameHistoryItem;

import kotlin.jvm.functions.Function2;

public final class ModelItemLambda implements Function2 {
    public ModelItemLambda(GameHistoryItem gameHistoryItem, Modifier modifier, int flags) {
        this.model = gameHistoryItem;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The stored flags lead the argument list and the callee's result is returned; the Integer
        // argument is only unboxed.
        return GameListItems.GameRowUpdate(this.flags, composer, this.modifier, this.model);
    }

    public final int flags;
    public final GameHistoryItem model;
    public final Modifier modifier;
}
