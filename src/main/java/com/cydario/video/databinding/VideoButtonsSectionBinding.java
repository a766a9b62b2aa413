/*
 * Binds four TextViews (dislike, like, saved and upgrade) under a ConstraintLayout root.
 * VideoHeaderBinding calls bind with its buttonsSection view. Because no caller in that chain
 * catches the exception, a missing control here makes VideoHeaderBinding,
 * VideoAuthorSectionBinding and VideoDetailsBinding all fail as well.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class VideoButtonsSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dislike;

    @NonNull
    public final TextView like;

    @NonNull
    public final TextView saved;

    @NonNull
    public final TextView upgrade;

    private VideoButtonsSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView dislike,
            @NonNull TextView like,
            @NonNull TextView saved,
            @NonNull TextView upgrade
    ) {
        this.rootView = rootView;
        this.dislike = dislike;
        this.like = like;
        this.saved = saved;
        this.upgrade = upgrade;
    }

    /**
     * rootView is the buttonsSection view, and each lookup searches only below it, so a view with
     * one of these ids elsewhere on the screen is not picked up.
     */
    @NonNull
    public static VideoButtonsSectionBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. If several controls are missing, only the first one in this
        // order is reported.
        int id = R.id.dislike;
        TextView dislike = ViewBindings.findChildViewById(rootView, R.id.dislike);
        if (dislike != null) {
            id = R.id.like;
            TextView like = ViewBindings.findChildViewById(rootView, R.id.like);
            if (like != null) {
                id = R.id.saved;
                TextView saved = ViewBindings.findChildViewById(rootView, R.id.saved);
                if (saved != null) {
                    id = R.id.upgrade;
                    TextView upgrade = ViewBindings.findChildViewById(rootView, R.id.upgrade);
                    if (upgrade != null) {
                        // The root is cast only after all four TextViews were found.
                        return new VideoButtonsSectionBinding((ConstraintLayout) rootView, dislike, like,
                            saved, upgrade
                        );
                    }
                }
            }
        }
        // Example: dislike and like found, saved absent, so id is R.id.saved and upgrade is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns View; callers needing the ConstraintLayout must cast.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
