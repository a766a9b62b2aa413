/*
 * Compose content function that calls ChallengePromptContent with the stored rows, columns,
 * Modifier and onClick Function1, and returns that call's result.
 */
package com.cydario.bots.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridComposeLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 onClick;
    public final int rows;
    public final int columns;

    public GridComposeLambda(int rows, int columns, Modifier modifier, Function1 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        // The argument order differs from the constructor's: rows and columns come first, then the
        // Composer, then the modifier and onClick.
        return BotChallengeComposablesKt.ChallengePromptContent(this.rows, this.columns, composer, this.modifier, this.onClick);
    }
}
