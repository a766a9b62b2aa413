package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

import java.util.Objects;

/**
 * A view binding class for the layout R.layout.v3, whose root view is a {@link RoboTextView}.
 */
public final class UsernameButtonViewBinding implements ViewBinding {
    /**
     * Never null: bind() rejects a null view, and the private constructor is the only way to set
     * it.
     */
    @NonNull
    private final RoboTextView rootView;

    private UsernameButtonViewBinding(@NonNull RoboTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RoboTextView getRoot() {
        return rootView;
    }

    /**
     * Inflates a view binding by inflating the R.layout.v3 view, attaching it to the provided
     * {@link ViewGroup} with the provided {@link LayoutInflater} if attach is {@code true}.
     *
     * @param inflater the {@link LayoutInflater} to use to inflate the view
     * @param parent   for attachment if attach is {@code true}
     * @param attach   whether the inflated view should be attached to its parent
     * @return a new binding instance
     * @throws NullPointerException if attach is {@code true} and parent is {@code null}
     */
    @NonNull
    public static UsernameButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Passing parent lets it supply layout params for the root, while attachToRoot stays false
        // so the view is added only once, below.
        final var view = inflater.inflate(R.layout.v3, parent, false);
        if (attach) {
            // A null parent with attach true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Inflates a view binding by inflating the R.layout.v3 view using the provided {@link LayoutInflater}.
     *
     * @param inflater the {@link LayoutInflater} to use to inflate the view
     * @return a new binding instance
     */
    @NonNull
    public static UsernameButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds the provided view to a view binding instance.
     *
     * @param rootView the root view to bind to
     * @return a new binding instance
     * @throws NullPointerException if rootView is {@code null}
     */
    @NonNull
    public static UsernameButtonViewBinding bind(@NonNull View rootView) {
        // Casting null does not throw, so without this check a null view would be stored as the
        // root.
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the root is not a RoboTextView.
        return new UsernameButtonViewBinding((RoboTextView) rootView);
    }
}
