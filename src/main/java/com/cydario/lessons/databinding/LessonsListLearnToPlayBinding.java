/*
 * Inflates the learn-to-play list item layout without attaching it and binds its ConstraintLayout
 * root and the FrameLayout with ID learnToPlay. A missing learnToPlay view is reported by resource
 * name through a NullPointerException rather than by returning null.
 */
package com.cydario.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;

public final class LessonsListLearnToPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout learnToPlay;

    private LessonsListLearnToPlayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootLayout = constraintLayout;
        this.learnToPlay = frameLayout;
    }

    @NonNull
    public static LessonsListLearnToPlayBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup is only used for layout parameters, and with attachToRoot false the returned
        // view is not added to it.
        View inflate = layoutInflater.inflate(R.layout.lessons_list_learn_to_play_view, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.learnToPlay);
        if (frameLayout != null) {
            // The root is cast to ConstraintLayout only after the child check passes.
            return new LessonsListLearnToPlayBinding((ConstraintLayout) inflate, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.learnToPlay)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
