/*
 * Inflates the progress layout into an existing LessonsProgressView and binds a nested LevelView
 * and a ProgressBar found by ID. The root is the passed-in view rather than a separate layout
 * root, so getRoot returns the same object the caller supplied.
 */
package com.cydario.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.cydario.lessons.presentation.LessonsProgressView;
import com.cydario.lessons.presentation.LevelView;

public final class ViewProgressBinding implements ViewBinding {
    @NonNull
    public final LevelView level;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    private final LessonsProgressView rootView;

    private ViewProgressBinding(@NonNull LessonsProgressView lessonsProgressView, @NonNull LevelView levelView, @NonNull ProgressBar progressBar) {
        this.rootView = lessonsProgressView;
        this.level = levelView;
        this.progress = progressBar;
    }

    @NonNull
    public static ViewProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LessonsProgressView lessonsProgressView) {
        String resourceName;
        layoutInflater.inflate(R.layout.view_progress, lessonsProgressView);
        // Lookups go level, then progress, with id set before each, so a failure reports the one
        // view that was absent; a missing ProgressBar gives a message naming R.id.progress.
        int id = R.id.level;
        LevelView levelView = (LevelView) ViewBindings.findChildViewById(lessonsProgressView, R.id.level);
        // The cast to LevelView fails with ClassCastException if a view of another type carries
        // this ID.
        if (levelView != null) {
            id = R.id.progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(lessonsProgressView, R.id.progress);
            if (progressBar != null) {
                return new ViewProgressBinding(lessonsProgressView, levelView, progressBar);
            }
        }
        resourceName = lessonsProgressView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
