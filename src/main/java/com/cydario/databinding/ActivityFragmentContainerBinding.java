/*
 * View binding for the activity_fragment_container layout, whose root FrameLayout is itself the
 * fragment container, so rootView and fragmentContainer reference the same view. inflate builds
 * the layout and hands it to bind, which wraps the root without any child lookups.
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

public final class ActivityFragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final FrameLayout rootView;

    private ActivityFragmentContainerBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.fragmentContainer = frameLayout2;
    }

    @NonNull
    public static ActivityFragmentContainerBinding bind(@NonNull View view) {
        // Rejects a null view with a NullPointerException whose message is rootView; a view that
        // is not a FrameLayout fails the cast below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        FrameLayout frameLayout = (FrameLayout) view;
        return new ActivityFragmentContainerBinding(frameLayout, frameLayout);
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater make layout params for that
        // parent without adding the view; attaching is done by hand below, and that step needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_fragment_container, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
