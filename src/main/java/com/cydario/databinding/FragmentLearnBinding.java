/*
 * Binds the learn screen's two views, a FragmentContainerView and a ComposeView top bar, under a
 * ConstraintLayout root. bind looks up the container first and the top bar second, and throws
 * naming whichever id it stopped at.
 */
package com.cydario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

/**
 * View binding for fragment_learn: the top bar above the container of the lessons or videos tab.
 */
public final class FragmentLearnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ComposeView topBar;

    private FragmentLearnBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull ComposeView topBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.topBar = topBar;
    }

    @NonNull
    public static FragmentLearnBinding bind(@NonNull View view) {
        int id = R.id.fragmentContainer;
        // ViewBindings.findChildViewById searches the root's children and their descendants but
        // not the root itself, and returns null for a root that is not a ViewGroup, unlike the
        // plain findViewById used by the other bindings.
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            id = R.id.topBar;
            ComposeView topBar = ViewBindings.findChildViewById(view, id);
            if (topBar != null) {
                return new FragmentLearnBinding((ConstraintLayout) view, fragmentContainer, topBar);
            }
        }
        // When the container is missing, id still holds R.id.fragmentContainer, so the message
        // names it rather than topBar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
