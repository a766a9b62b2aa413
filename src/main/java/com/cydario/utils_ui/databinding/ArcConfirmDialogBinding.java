/*
 * Gives typed access to the views of a confirm dialog built from an already inflated root. bind
 * looks up arc, description, negativeAction, positiveAction and title in that order. It keeps
 * every one of them except arc in the binding, and getRoot hands back the same root that was
 * passed in. If any child is missing, bind throws instead of returning a partial binding, so every
 * public field is non-null once bind returns.
 */
package com.cydario.utils_ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.cydario.utils_ui.arclayout.ArcLayout;
import com.google.android.material.button.MaterialButton;

public final class ArcConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView description;
    @NonNull
    public final MaterialButton negativeAction;
    @NonNull
    public final MaterialButton positiveAction;
    @NonNull
    public final TextView title;

    /**
     * The arguments arrive as description, negative, positive, title, matching the order in which
     * bind finds them; swapping the two buttons here would silently exchange the actions.
     */
    private ArcConfirmDialogBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.description = textView;
        this.negativeAction = materialButton;
        this.positiveAction = materialButton2;
        this.title = textView2;
    }

    @NonNull
    public static ArcConfirmDialogBinding bind(@NonNull View view) {
        // id tracks the current lookup so the exception can name the child that was missing.
        int id = R.id.arc;
        // arc must exist, but it is not stored in the binding.
        if (((ArcLayout) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.negativeAction;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (materialButton != null) {
                    id = R.id.positiveAction;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (materialButton2 != null) {
                        id = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The cast assumes the root is a FrameLayout; any other root type
                            // throws a ClassCastException here.
                            return new ArcConfirmDialogBinding((FrameLayout) view, textView, materialButton, materialButton2, textView2);
                        }
                    }
                }
            }
        }
        // The message appends the resource name of whichever id failed, for example the
        // positiveAction ID when only that button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
