/*
 * Gives typed access to a two-button dialog built from an already inflated root. bind looks up
 * description, negativeAction and positiveAction in that order and keeps all three. Unlike the
 * other dialog bindings, it checks no arc child. A missing child makes bind throw an exception
 * naming it, and both getRoot and getRootView return the same root.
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

public final class TwoButtonDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView description;
    @NonNull
    public final MaterialButton negativeAction;
    @NonNull
    public final MaterialButton positiveAction;

    private TwoButtonDialogBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2) {
        this.rootView = frameLayout;
        this.description = textView;
        this.negativeAction = materialButton;
        this.positiveAction = materialButton2;
    }

    @NonNull
    public static TwoButtonDialogBinding bind(@NonNull View view) {
        TextView textView;
        MaterialButton materialButton;
        MaterialButton materialButton2;
        // id holds the ID of the current lookup, so the exception can name, for example,
        // negativeAction when that is the first child missing.
        int id = R.id.description;
        textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.negativeAction;
            materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (materialButton != null) {
                id = R.id.positiveAction;
                materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (materialButton2 != null) {
                    // The root is cast to FrameLayout, so a root of another type throws a
                    // ClassCastException here.
                    return new TwoButtonDialogBinding((FrameLayout) view, textView, materialButton, materialButton2);
                }
            }
        }
        // This line is reached from whichever lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This returns the same object as getRoot, typed as FrameLayout.
     */
    @NonNull
    public final FrameLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
