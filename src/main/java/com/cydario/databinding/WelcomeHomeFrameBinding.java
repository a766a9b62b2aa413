package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;

/**
 * A view binding class for the layout R.layout.J3.
 * <p>
 * Holds the views {@link WelcomeHomeFrameBinding#divider} and
 * {@link WelcomeHomeFrameBinding#content}; the latter is the root view itself.
 */
public final class WelcomeHomeFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout content;

    private WelcomeHomeFrameBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.divider = divider;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a view binding by inflating the R.layout.J3 view, attaching it to the provided
     * {@link ViewGroup} with the provided {@link LayoutInflater} if attach is {@code true}.
     *
     * @param inflater the {@link LayoutInflater} to use to inflate the view
     * @param parent   for attachment if attach is {@code true}
     * @param attach   whether the inflated view should be attached to its parent
     * @return a new binding instance
     * @throws NullPointerException if attach is {@code true} and parent is {@code null}, or if a
     *                              required view is missing
     */
    @NonNull
    public static WelcomeHomeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attach) {
        // Parent supplies layout params only; attaching happens below so the view is added once.
        final var view = inflater.inflate(R.layout.J3, parent, false);
        if (attach) {
            // A null parent with attach true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Inflates a view binding by inflating the R.layout.J3 view using the provided
     * {@link LayoutInflater}.
     *
     * @param inflater the {@link LayoutInflater} to use to inflate the view
     * @return a new binding instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static WelcomeHomeFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds the provided view to a view binding instance.
     *
     * @param rootView the root view to bind to
     * @return a new binding instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static WelcomeHomeFrameBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up so the error can name the missing one.
        int id;
        // divider is the only view looked up by id, so it is the only one that can trigger the
        // missing-view error.
        missingId: {
            id = R.id.X5;
            View divider = rootView.findViewById(R.id.X5);
            if (divider == null) {
                break missingId;
            }

            // content is the root itself, not a child, so content and getRoot() are always the
            // same object.
            LinearLayout content = (LinearLayout) rootView;

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new WelcomeHomeFrameBinding((LinearLayout) rootView, divider, content);
        }
        // Gives the id's full resource name for the message, in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
