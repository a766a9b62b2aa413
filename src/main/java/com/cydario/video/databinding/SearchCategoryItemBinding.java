/*
 * Inflates search_category_item and binds its ConstraintLayout root to a category TextView, a View
 * with id circle and an ImageView icon. inflate either returns a binding with all three children
 * set or throws a NullPointerException naming the first absent id.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class SearchCategoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView category;

    @NonNull
    public final View circle;

    @NonNull
    public final ImageView icon;

    private SearchCategoryItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView category,
            @NonNull View circle,
            @NonNull ImageView icon
    ) {
        this.rootView = rootView;
        this.category = category;
        this.circle = circle;
        this.icon = icon;
    }

    @NonNull
    public static SearchCategoryItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent
    ) {
        // attachToRoot is false, so the parent, which may be null, only shapes layout parameters
        // and the caller attaches the view.
        View rootView = inflater.inflate(R.layout.search_category_item, parent, false);
        // Lookups run in field order, and id tracks the current one so a failure names the first
        // missing id.
        int id = R.id.category;
        TextView category = ViewBindings.findChildViewById(rootView, R.id.category);
        if (category != null) {
            id = R.id.circle;
            // circle is typed as plain View, so a view of any class with this id satisfies the
            // lookup.
            View circle = ViewBindings.findChildViewById(rootView, R.id.circle);
            if (circle != null) {
                id = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
                if (icon != null) {
                    // The cast to ConstraintLayout happens only once category, circle and icon
                    // have all been found.
                    return new SearchCategoryItemBinding((ConstraintLayout) rootView, category,
                        circle, icon
                    );
                }
            }
        }
        // Example: category and circle found, icon absent, so id is R.id.icon and the message
        // carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
