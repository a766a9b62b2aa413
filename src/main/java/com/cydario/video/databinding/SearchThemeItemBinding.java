/*
 * Inflates search_theme_item and binds its ConstraintLayout root to a checkmark ImageView and a
 * theme TextView. inflate throws a NullPointerException naming the missing id if either child is
 * absent.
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

public final class SearchThemeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final TextView theme;

    private SearchThemeItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView checkmark,
            @NonNull TextView theme
    ) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.theme = theme;
    }

    @NonNull
    public static SearchThemeItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent
    ) {
        // The view is inflated detached (attachToRoot false), and the parent, which may be null,
        // is used only for layout parameters.
        View rootView = inflater.inflate(R.layout.search_theme_item, parent, false);
        // checkmark is searched before theme, so if both are missing only checkmark is named.
        int id = R.id.checkmark;
        ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
        if (checkmark != null) {
            id = R.id.theme;
            TextView theme = ViewBindings.findChildViewById(rootView, R.id.theme);
            if (theme != null) {
                // The root cast runs only after both lookups succeed.
                return new SearchThemeItemBinding((ConstraintLayout) rootView, checkmark, theme);
            }
        }
        // id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns View; the ConstraintLayout type of the root is not exposed.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
