/*
 * Compose lambda that draws BotsSelectionScreen for one list item, using the captured enabled
 * flag, click callback and modifier.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BotsSelectionContentLambda implements Function2 {
    public final SelectionListItem item;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;

    public BotsSelectionContentLambda(SelectionListItem item, boolean enabled, Function0 onClick, Modifier modifier, int changed) {
        this.item = item;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The flags passed on are always computed from 1 by updateChangedFlags. The constructor's
        // changed value is never stored, and the invoke argument is only unboxed.
        BotsSelectionComposables.BotsSelectionScreen(this.item, this.enabled, this.onClick, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        // Returns Unit because the screen function's own result is not used here.
        return Unit.INSTANCE;
    }
}
