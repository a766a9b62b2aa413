/*
 * Compose lambda that draws one bot row through BotSelectionItem, passing the captured entry,
 * modifier, click callback and enabled flag.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BotsSelectionItemLambda implements Function2 {
    public final SelectionListItem.BotEntry item;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public BotsSelectionItemLambda(SelectionListItem.BotEntry item, boolean enabled, Function0 onClick, Modifier modifier, int changedFlags) {
        this.item = item;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Forwards the flags stored at creation rather than the invoke argument, with the
        // arguments reordered to fit BotSelectionItem's signature.
        return BotsSelectionComposables.BotSelectionItem(this.changedFlags, (Composer) composer, this.modifier, this.item, this.onClick, this.enabled);
    }
}
