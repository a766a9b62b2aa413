/*
 * Inflates the list header layout unattached and wraps its FrameLayout root together with the
 * LessonsLevelHeaderView found by ID. getRoot and getRootLayout return the same view, the second
 * typed as FrameLayout.
 */
package com.cydario.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.cydario.lessons.presentation.home.LessonsLevelHeaderView;

public final class LessonsListHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final LessonsLevelHeaderView header;

    private LessonsListHeaderBinding(@NonNull FrameLayout frameLayout, @NonNull LessonsLevelHeaderView lessonsLevelHeaderView) {
        this.rootLayout = frameLayout;
        this.header = lessonsLevelHeaderView;
    }

    @NonNull
    public static LessonsListHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, the parent only supplies layout parameters and the returned
        // root is not added to it.
        View inflate = layoutInflater.inflate(R.layout.lessons_list_header_view, viewGroup, false);
        LessonsLevelHeaderView lessonsLevelHeaderView = (LessonsLevelHeaderView) ViewBindings.findChildViewById(inflate, R.id.header);
        if (lessonsLevelHeaderView != null) {
            // The cast assumes the layout's top view is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new LessonsListHeaderBinding((FrameLayout) inflate, lessonsLevelHeaderView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.header)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return this.rootLayout;
    }
}
