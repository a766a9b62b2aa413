/*
 * Gives typed access to the views of an action dialog built from an already inflated root. The
 * static bind method checks each required child in a fixed order: action, arc, close, description,
 * title. It then builds the binding from the views it keeps, or throws an exception naming the
 * first child it could not find. After that, getRoot returns the same root that was passed to
 * bind.
 */
package com.cydario.utils_ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.cydario.utils_ui.arclayout.ArcLayout;
import com.google.android.material.button.MaterialButton;

public final class ArcActionDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MaterialButton action;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView description;

    private ArcActionDialogBinding(@NonNull FrameLayout frameLayout, @NonNull MaterialButton materialButton, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.action = materialButton;
        this.close = imageView;
        this.description = textView;
    }

    @NonNull
    public static ArcActionDialogBinding bind(@NonNull View view) {
        TextView textView;
        ImageView imageView;
        // id always holds the ID currently being looked up. When a lookup fails, the exception
        // below names that child; a missing close image, for example, reports the close ID.
        int id = R.id.action;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            // arc and title are only checked for presence and are not stored in the binding.
            id = R.id.arc;
            if (((ArcLayout) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.close;
                imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.description;
                    textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.title;
                        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                            // The root is cast to FrameLayout, so a root of another type fails
                            // here with a ClassCastException instead of the missing-view error.
                            return new ArcActionDialogBinding((FrameLayout) view, materialButton, imageView, textView);
                        }
                    }
                }
            }
        }
        // This line is reached from every failed lookup, and the message ends with the resource
        // name of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
