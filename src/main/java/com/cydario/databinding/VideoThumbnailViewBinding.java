package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.RoboTextView;

/**
 * A view binding class for the layout R.layout.I3.
 * <p>
 * Holds the views {@link VideoThumbnailViewBinding#titleView},
 * {@link VideoThumbnailViewBinding#thumbnail} and {@link VideoThumbnailViewBinding#overlay}.
 */
public final class VideoThumbnailViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RoboTextView titleView;

    @NonNull
    public final PictureView thumbnail;

    @NonNull
    public final View overlay;

    private VideoThumbnailViewBinding(@NonNull FrameLayout rootView, @NonNull RoboTextView titleView,
            @NonNull PictureView thumbnail, @NonNull View overlay) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a view binding by inflating the R.layout.I3 view, attaching it to the provided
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
    public static VideoThumbnailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attach) {
        // Parent supplies layout params only; attaching happens below so the view is added once.
        final var view = inflater.inflate(R.layout.I3, parent, false);
        if (attach) {
            // A null parent with attach true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Inflates a view binding by inflating the R.layout.I3 view using the provided
     * {@link LayoutInflater}.
     *
     * @param inflater the {@link LayoutInflater} to use to inflate the view
     * @return a new binding instance
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static VideoThumbnailViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static VideoThumbnailViewBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up so the error can name the missing one.
        int id;
        // Any failed lookup breaks out of this block with id still naming the view being sought;
        // only a complete set of views reaches the return.
        missingId: {
            // id is set before each lookup so the error message names that view, not the previous
            // one.
            id = R.id.w8;
            // A view of another type under this id fails the cast with ClassCastException rather
            // than the missing-view error.
            RoboTextView titleView = (RoboTextView) rootView.findViewById(R.id.w8);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.Kd;
            PictureView thumbnail = (PictureView) rootView.findViewById(R.id.Kd);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.Ld;
            View overlay = rootView.findViewById(R.id.Ld);
            if (overlay == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new VideoThumbnailViewBinding((FrameLayout) rootView, titleView, thumbnail, overlay);
        }
        // Gives the id's full resource name for the message, in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
