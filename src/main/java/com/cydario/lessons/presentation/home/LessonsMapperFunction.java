/*
 * Maps a LessonsDisplayItem to its key through LessonsHomeAdapter.getItemKey; any other argument
 * type throws ClassCastException.
 */
package com.cydario.lessons.presentation.home;

import kotlin.jvm.functions.Function1;

public final class LessonsMapperFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return LessonsHomeAdapter.getItemKey((LessonsDisplayItem) obj);
    }
}
