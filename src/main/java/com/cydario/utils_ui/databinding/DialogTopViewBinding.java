/*
 * Inflates the dialog top layout directly into a DialogTopView and returns typed references to its
 * children. Unlike a bind method, inflate does the inflating itself: it attaches the layout under
 * the given view, then searches that same view for arc, arcBackground, close, description and
 * title in order. The binding's root is the DialogTopView itself, not a view taken from the
 * layout.
 */
package com.cydario.utils_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;
import com.cydario.utils_ui.DialogTopView;
import com.cydario.utils_ui.arclayout.ArcLayout;

public final class DialogTopViewBinding implements ViewBinding {
    @NonNull
    private final DialogTopView rootView;
    @NonNull
    public final ConstraintLayout arcBackground;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;

    private DialogTopViewBinding(@NonNull DialogTopView dialogTopView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = dialogTopView;
        this.arcBackground = constraintLayout;
        this.close = imageView;
        this.description = textView;
        this.title = textView2;
    }

    @NonNull
    public static DialogTopViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull DialogTopView dialogTopView) {
        // Passing dialogTopView as the parent attaches the inflated children to it, which is why
        // the lookups below search dialogTopView rather than a returned view.
        layoutInflater.inflate(R.layout.dialog_top_layout, dialogTopView);
        // id tracks the child being looked up so the exception can report it.
        int id = R.id.arc;
        // arc is required but is not kept in the binding.
        if (((ArcLayout) ViewBindings.findChildViewById(dialogTopView, id)) != null) {
            id = R.id.arcBackground;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(dialogTopView, id);
            if (constraintLayout != null) {
                id = R.id.close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(dialogTopView, id);
                if (imageView != null) {
                    id = R.id.description;
                    TextView textView = (TextView) ViewBindings.findChildViewById(dialogTopView, id);
                    if (textView != null) {
                        id = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(dialogTopView, id);
                        if (textView2 != null) {
                            return new DialogTopViewBinding(dialogTopView, constraintLayout, imageView, textView, textView2);
                        }
                    }
                }
            }
        }
        // If a lookup fails, the views inflated above are already attached to dialogTopView when
        // this exception propagates.
        throw new NullPointerException("Missing required view with ID: ".concat(dialogTopView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // This returns the DialogTopView given to inflate, not a child of the layout.
        return this.rootView;
    }
}
