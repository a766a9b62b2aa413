package com.cydario.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;

import com.cydario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for a layout with a top bar and a fragment container. */
public final class TopBarBinding implements ViewBinding {

    /** The root view of the layout. */
    @NonNull private final LinearLayout rootView;

    /** The container view for hosting fragments in the top bar layout. */
    @NonNull public final FragmentContainerView fragmentContainer;

    /** The view for the top bar. */
    @NonNull public final ComposeView topBar;

    /**
     * Only bind calls this, after confirming both child views exist.
     */
    private TopBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ComposeView topBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds the views from the provided root view to a new instance of TopBarBinding.
     *
     * @param rootView The root view to bind views from.
     * @return A new instance of TopBarBinding.
     */
    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        // The id tracks the lookup in progress, so the error names fragmentContainer if it is
        // missing, otherwise topBar.
        int id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer =
                (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        if (fragmentContainer != null) {
            id = R.id.topBar;
            ComposeView topBar = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar != null) {
                // A root that is not a LinearLayout fails this cast with ClassCastException.
                return new TopBarBinding((LinearLayout) rootView, fragmentContainer, topBar);
            }
        }
        // Thrown only after one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
