/*
 * Compose lambda that draws TitleSubtitleContent with the title, subtitle and modifier it
 * captured. It passes both stored flag values and only unboxes the changed argument.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class BotsTitleLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public BotsTitleLambda(String title, String subtitle, Modifier modifier, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        return BotsSelectionComposables.TitleSubtitleContent(this.changedFlags, this.defaultFlags, (Composer) composer, this.modifier, this.title, this.subtitle);
    }
}
