/*
 * Binds layout R.layout.p, which exposes no child views. The binding only wraps its FrameLayout
 * root. bind checks for null and casts. The inflate overloads create the tree, optionally attach
 * it, and pass it to bind.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class StubFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private StubFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StubFragmentBinding bind(@NonNull View rootView) {
        // With no children to look up, there is no missing-view path. The only checks are this
        // null check, which runs regardless of the @NonNull annotation, and the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the supplied root is not a FrameLayout.
        return new StubFragmentBinding((FrameLayout) rootView);
    }

    @NonNull
    public static StubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.p, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
