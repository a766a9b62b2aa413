/*
 * Holds typed references to four TextView buttons (like, dislike, share, watch later) in a
 * ConstraintLayout section. bind looks each one up by id and fails with the first missing one.
 * Either inflate overload builds the tree from R.layout.s and passes it to bind.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class VideoDetailsButtonsSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonDislike;

    @NonNull
    public final TextView buttonLike;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView watchLaterButton;

    private VideoDetailsButtonsSectionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView buttonDislike,
        @NonNull TextView buttonLike,
        @NonNull TextView shareButton,
        @NonNull TextView watchLaterButton) {
        this.rootView = rootView;
        this.buttonDislike = buttonDislike;
        this.buttonLike = buttonLike;
        this.shareButton = shareButton;
        this.watchLaterButton = watchLaterButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoDetailsButtonsSectionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order B, N, Z, t0, which sets the precedence when more than one
            // view is missing.
            id = R.id.B;
            TextView buttonLike = (TextView) rootView.findViewById(id);
            if (buttonLike == null) {
                break missingId;
            }

            id = R.id.N;
            TextView buttonDislike = (TextView) rootView.findViewById(id);
            if (buttonDislike == null) {
                break missingId;
            }

            id = R.id.Z;
            TextView shareButton = (TextView) rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.t0;
            TextView watchLaterButton = (TextView) rootView.findViewById(id);
            if (watchLaterButton == null) {
                break missingId;
            }

            // All four buttons are TextViews and the constructor takes dislike before like, the
            // reverse of the lookup order. Swapping these two arguments would compile and silently
            // swap the fields. The root must be a ConstraintLayout, or the cast throws.
            return new VideoDetailsButtonsSectionBinding((ConstraintLayout) rootView,
                    buttonDislike, buttonLike, shareButton, watchLaterButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoDetailsButtonsSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDetailsButtonsSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can supply layout params. When attachToParent
        // is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
