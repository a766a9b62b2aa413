package com.cydario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.cydario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for the main activity layout, providing access to its views. */
public final class MainActivityBinding implements ViewBinding {

    /** The root view of the layout. */
    @NonNull private final ConstraintLayout rootView;

    /** The container view for hosting fragments in the activity layout. */
    @NonNull public final FragmentContainerView container;

    /** The view for the new bottom bar. */
    @NonNull public final ComposeView newBottomBar;

    /**
     * Private, so instances come only from bind, which has already found both views.
     */
    private MainActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView container,
            @NonNull ComposeView newBottomBar) {
        this.rootView = rootView;
        this.container = container;
        this.newBottomBar = newBottomBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds the views from the provided root view to a new instance of MainActivityBinding.
     *
     * @param rootView The root view to bind views from.
     * @return A new instance of MainActivityBinding.
     */
    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception names the first missing view; container
        // is checked before newBottomBar.
        int id = R.id.container;
        FragmentContainerView container =
                (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.container);
        if (container != null) {
            id = R.id.newBottomBar;
            ComposeView newBottomBar =
                    (ComposeView) ViewBindings.findChildViewById(rootView, R.id.newBottomBar);
            if (newBottomBar != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                return new MainActivityBinding((ConstraintLayout) rootView, container, newBottomBar);
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
