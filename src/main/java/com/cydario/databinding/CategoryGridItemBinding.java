/*
 * View binding for the category_grid_item layout: a LinearLayout root with a RoboTextView label
 * and an ImageView icon. bind finds both children, reports the first missing one by resource name,
 * and casts the root only after both exist. inflate creates the layout, optionally adds it to a
 * parent, and then goes through bind.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class CategoryGridItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RoboTextView label;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor takes the label before the icon, matching the lookup order in bind.
     */
    private CategoryGridItemBinding(@NonNull LinearLayout linearLayout, @NonNull RoboTextView roboTextView, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.label = roboTextView;
        this.icon = imageView;
    }

    @NonNull
    public static CategoryGridItemBinding bind(@NonNull View view) {
        // label is checked before icon, and id names whichever is missing first.
        int id = R.id.label;
        RoboTextView roboTextView = (RoboTextView) view.findViewById(R.id.label);
        if (roboTextView != null) {
            // For example, if label is found but icon is not, id is R.id.icon at the throw, so the
            // message names icon.
            id = R.id.icon;
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            if (imageView != null) {
                // The root is cast to LinearLayout only after both lookups succeed, so a wrong
                // root type shows up as ClassCastException only when both children exist.
                return new CategoryGridItemBinding((LinearLayout) view, roboTextView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CategoryGridItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CategoryGridItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching happens below
        // when attachToParent is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.category_grid_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
