/*
 * Wraps the FrameLayout root of R.layout.B0 with no child fields. bind only checks that the root
 * is non-null and casts it, and the inflate overloads feed it a freshly inflated tree.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;

import java.util.Objects;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only validation. A null root throws
        // NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // The cast requires a FrameLayout root. Any other root type throws ClassCastException.
        return new DialogLoadingBinding((FrameLayout) rootView);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here. attachToParent decides whether
        // addView attaches the root before binding.
        View root = inflater.inflate(R.layout.B0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
