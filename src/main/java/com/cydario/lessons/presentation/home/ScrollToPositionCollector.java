/*
 * Collector whose emit receives the home screen's view effects. For a ScrollToPosition with a
 * level index of 0 or more, it sets that index as the target of the fragment's shared scroller. It
 * then starts that scroller on the content list's layout manager and returns Unit.
 */
package com.cydario.lessons.presentation.home;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

final class ScrollToPositionCollector<T> implements pi.g_2 {
    final LessonsHomeFragment fragment;

    ScrollToPositionCollector(LessonsHomeFragment lessonsHomeFragment) {
        this.fragment = lessonsHomeFragment;
    }

    @Override
    public final Object emit(Object obj, vh.a_2 continuation) {
        LessonsHomeViewModel.Effect.ViewEffect effect = (LessonsHomeViewModel.Effect.ViewEffect) obj;
        if (!(effect instanceof LessonsHomeViewModel.Effect.ViewEffect.ScrollToPosition)) {
            // Any other ViewEffect subtype throws, so each new subtype must be handled here before
            // it is emitted.
            throw new sh.o_2(0);
        }
        LessonsHomeViewModel.Effect.ViewEffect.ScrollToPosition scrollToPosition = (LessonsHomeViewModel.Effect.ViewEffect.ScrollToPosition) effect;
        // Only indices of 0 or more move the list. For example, -1 returns Unit without scrolling,
        // as does a list that has no layout manager yet.
        if (scrollToPosition.getLevelSelection() > -1) {
            LessonsHomeFragment fragment = this.fragment;
            LessonsHomeFragment.access$getContent(fragment).setTargetPosition(scrollToPosition.getLevelSelection());
            RecyclerView.LayoutManager layoutManager = LessonsHomeFragment.access$getBinding(fragment).content.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.startSmoothScroll(LessonsHomeFragment.access$getContent(fragment));
            }
        }
        return Unit.INSTANCE;
    }
}
