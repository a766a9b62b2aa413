/*
 * Restart block that reruns ShowEmptyResults with the given composer and a3_2.a(1). It captures
 * nothing and ignores its second argument.
 */
package com.cydario.video.presentation.videolist.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyResultsLambda implements Function2 {

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        EmptyResultsView.ShowEmptyResults(composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
