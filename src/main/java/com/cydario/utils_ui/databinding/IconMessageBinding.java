/*
 * Gives typed access to an icon-and-message layout built from an already inflated root. bind looks
 * up icon, message, peshka and title in that order and keeps every one of them except peshka. A
 * missing child makes bind throw an exception naming it. The root can be read either through
 * getRoot as a plain View or through getRootView as a ConstraintLayout.
 */
package com.cydario.utils_ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;

public final class IconMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;

    private IconMessageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.message = textView;
        this.title = textView2;
    }

    @NonNull
    public static IconMessageBinding bind(@NonNull View view) {
        // id follows each lookup so the failure message names the child that was absent.
        int id = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.message;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // peshka only has to exist; it is not stored.
                id = R.id.peshka;
                if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout, so a root of another type throws a
                        // ClassCastException here.
                        return new IconMessageBinding((ConstraintLayout) view, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
