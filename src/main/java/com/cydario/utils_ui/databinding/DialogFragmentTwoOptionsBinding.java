/*
 * Wraps an inflated two-option dialog view in typed references. bind looks up the title, the
 * description and the two buttons by id under the given view and passes them, with the root, to
 * the private constructor, so bind is the only way to get an instance. If any view is missing,
 * bind throws before an instance exists. getRoot returns the view that bind was given.
 */
package com.cydario.utils_ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydario.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the two-option dialog (R.layout.dialog_fragment_two_options).
 */
public final class DialogFragmentTwoOptionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final MaterialButton negativeAction;
    @NonNull
    public final MaterialButton positiveAction;

    private DialogFragmentTwoOptionsBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull TextView description,
            @NonNull MaterialButton negativeAction, @NonNull MaterialButton positiveAction) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
    }

    @NonNull
    public static DialogFragmentTwoOptionsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when the chain stops, the exception names the
        // first id that was not found. For example, if description is absent, the message carries
        // R.id.description's resource name.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description != null) {
                id = R.id.negativeAction;
                MaterialButton negativeAction = ViewBindings.findChildViewById(view, id);
                if (negativeAction != null) {
                    id = R.id.positiveAction;
                    MaterialButton positiveAction = ViewBindings.findChildViewById(view, id);
                    if (positiveAction != null) {
                        // The root is cast to FrameLayout here, so binding any other kind of root
                        // view fails with a ClassCastException.
                        return new DialogFragmentTwoOptionsBinding((FrameLayout) view, title, description, negativeAction, positiveAction);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
