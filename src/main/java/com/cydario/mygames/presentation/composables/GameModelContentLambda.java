/*
 * Wraps a GameHistoryItem and change mask as Compose content that draws the player color icon,
 * returning whatever PlayerColorIconUpdate returns.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.mygames.model.GameHistoryItem;

import kotlin.jvm.functions.Function2;

public final class GameModelContentLambda implements Function2 {
    public final GameHistoryItem item;
    public final int changed;

    public GameModelContentLambda(GameHistoryItem gameHistoryItem, int changed) {
        this.item = gameHistoryItem;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The second argument must be an Integer although its value is unused; the stored mask
        // goes through as is.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        return GameListItems.PlayerColorIconUpdate(this.changed, composer, this.item);
    }
}
