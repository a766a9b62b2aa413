/*
 * Implements two callback interfaces over one untyped target. The canvas callback casts the target
 * to a navigation view and passes it to a static NavigationView method. The menu-item callback
 * casts the target to the search bottom sheet and runs its themes-back handler. A target of the
 * wrong type throws ClassCastException.
 */
package com.cydario.video.presentation.search;

import android.graphics.Canvas;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewListener implements Toolbar.h_2, ce.a_2 {
    public final Object target;

    public NavigationViewListener(Object target) {
        this.target = target;
    }

    @Override
    public void a(Canvas canvas) {
        NavigationView.f((NavigationView) this.target, canvas);
    }

    @Override
    public boolean b(androidx.appcompat.view.menu.i_2 item) {
        VideoSearchBottomSheetFragment.onThemesBack((VideoSearchBottomSheetFragment) this.target);
        // Reports every item as handled.
        return true;
    }
}
