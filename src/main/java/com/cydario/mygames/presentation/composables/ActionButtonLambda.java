/*
 * Wraps GameListItems.GameListItem in a two-argument function: the history item, modifier, enabled
 * flag and both click callbacks are kept at construction, and invoke adds the Composer and returns
 * Unit.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.mygames.model.GameHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    public ActionButtonLambda(GameHistoryItem gameHistoryItem, Modifier modifier, Function0 onClick, boolean enabled, Function0 onLongClick, int changed) {
        this.model = gameHistoryItem;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The flags handed to GameListItem come from RecomposeScopeImplKt.a(1) on every call, not
        // from the constructor's changed argument or from the Integer passed in, which is only
        // unboxed.
        int changedFlags = RecomposeScopeImplKt.a(1);
        // Argument order: model, modifier, click, enabled, long click, then Composer and flags.
        GameListItems.GameListItem(this.model, this.modifier, this.onClick, this.enabled, this.onLongClick, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final boolean enabled;
    public final GameHistoryItem model;
    public final Modifier modifier;
    public final Function0 onLongClick;
    public final Function0 onClick;
}
