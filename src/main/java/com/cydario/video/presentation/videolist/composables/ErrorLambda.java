/*
 * Restart block that reruns LoadingContentKt.LoadingContent with the given composer and a3_2.a(1).
 * It holds no state and ignores its second argument.
 */
package com.cydario.video.presentation.videolist.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorLambda implements Function2 {

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        LoadingContentKt.LoadingContent(composer, a3_2.a(1));
        return Unit.INSTANCE;
    }
}
