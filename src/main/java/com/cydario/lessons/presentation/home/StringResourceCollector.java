/*
 * Collector that hands each emitted StringResource to the home fragment's adapter as its upgrade
 * label and returns Unit. A value of any other type throws ClassCastException.
 */
package com.cydario.lessons.presentation.home;

import com.cydario.utils_ui.StringResource;

import kotlin.Unit;

final class StringResourceCollector<T> implements pi.g_2 {
    final LessonsHomeFragment fragment;

    StringResourceCollector(LessonsHomeFragment lessonsHomeFragment) {
        this.fragment = lessonsHomeFragment;
    }

    @Override
    public final Object emit(Object obj, vh.a_2 continuation) {
        StringResource resource = (StringResource) obj;
        LessonsHomeFragment.access$getAdapter(this.fragment).setUpgradeLabel(resource);
        return Unit.INSTANCE;
    }
}
