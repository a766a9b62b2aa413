/*
 * Captures a title string, an elevation and a modifier. On invoke it renders them through
 * UppercaseText.UppercaseText18sp with the supplied Composer and returns Unit.
 */
package com.cydario.video.presentation.browse.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleLambda implements Function2 {
    public final float $elevation;
    public final Modifier $modifier;
    public final String $title;

    public TitleLambda(String str, float elevation, Modifier modifier, int changed) {
        this.$title = str;
        this.$elevation = elevation;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The flags come from the constant 1 alone, so each invoke passes the same value no matter
        // what the constructor's changed argument was.
        int changedFlags = a3_2.a(1);
        String str = this.$title;
        float elevation = this.$elevation;
        Modifier modifier = this.$modifier;
        UppercaseText.UppercaseText18sp(str, elevation, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
