/*
 * Binds the view that VideoHeaderBinding finds as titleSection: a ConstraintLayout root with date,
 * level and title TextViews, a ShapeableImageView icon and a divider that is checked but not kept.
 * Five lookups run in order, and the first null ends binding with a NullPointerException.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class VideoTitleSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView title;

    private VideoTitleSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView date,
            @NonNull ShapeableImageView icon,
            @NonNull TextView level,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.date = date;
        this.icon = icon;
        this.level = level;
        this.title = title;
    }

    @NonNull
    public static VideoTitleSectionBinding bind(@NonNull View rootView) {
        // Example: date, divider and icon present, level absent, so id is R.id.level and title is
        // never searched.
        int id = R.id.date;
        TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
        if (date != null) {
            id = R.id.divider;
            // divider only has to exist; no field holds it.
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider != null) {
                id = R.id.icon;
                ShapeableImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
                if (icon != null) {
                    id = R.id.level;
                    TextView level = ViewBindings.findChildViewById(rootView, R.id.level);
                    if (level != null) {
                        id = R.id.title;
                        // Searches only below this section's root, so a title id elsewhere on the
                        // screen, such as in the overlay, is not matched.
                        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            // The root cast is reached only when all five lookups succeed.
                            return new VideoTitleSectionBinding((ConstraintLayout) rootView, date, icon,
                                level, title
                            );
                        }
                    }
                }
            }
        }
        // id names the first id, in lookup order, whose view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns View although the stored root is a ConstraintLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
