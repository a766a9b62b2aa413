/*
 * Ignores all state and always passes the single increase-volume effect to CollectionsKt.D,
 * returning that result.
 */
package com.cydario.lessons.presentation.test;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LessonsTestEmptyListLambda implements Function0 {
    @Override
    public final Object invoke() {
        return CollectionsKt.D(LessonsTestViewModel.Effect.VolumeEffect.IncreaseVolume.INSTANCE);
    }
}
