/*
 * Binds the lessons dialog layout, whose root is a FrameLayout holding a close ImageView and a
 * description TextView. bind checks close before description and throws NullPointerException
 * naming the first one missing. Otherwise it keeps both children and the root.
 */
package com.cydario.lessons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LessonsDialogBinding implements ViewBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    private final FrameLayout rootView;

    private LessonsDialogBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.closeButton = imageView;
        this.descriptionView = textView;
    }

    /**
     * Same object as getRoot, typed as FrameLayout so callers need no cast.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static LessonsDialogBinding bind(@NonNull View view) {
        // id is updated before each lookup, so on failure it holds the id that was not found.
        int id = R.id.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
        if (imageView != null) {
            id = R.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (textView != null) {
                // The root is cast to FrameLayout only after both lookups succeed, so a root of
                // another type throws ClassCastException here.
                return new LessonsDialogBinding((FrameLayout) view, imageView, textView);
            }
        }
        // If close is missing, the message names close, because id still holds it; if only
        // description is missing, it names description.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
