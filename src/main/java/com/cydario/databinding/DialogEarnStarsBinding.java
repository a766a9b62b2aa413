/*
 * Holds the LinearLayout root of R.layout.t0 together with an action button and an image view.
 * inflate builds the tree and calls bind. bind checks R.id.T7 and then R.id.q8, and throws naming
 * the first one it cannot find.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;

public final class DialogEarnStarsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoboButton actionButton;

    @NonNull
    public final ImageView starsImage;

    private DialogEarnStarsBinding(@NonNull LinearLayout rootView, @NonNull RoboButton actionButton,
                                   @NonNull ImageView starsImage) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.starsImage = starsImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEarnStarsBinding bind(@NonNull View rootView) {
        // If R.id.T7 is missing, id keeps that value and the image lookup is skipped. If only
        // R.id.q8 is missing, id has already been advanced to it.
        int id = R.id.T7;
        RoboButton actionButton = rootView.findViewById(R.id.T7);
        if (actionButton != null) {
            id = R.id.q8;
            ImageView starsImage = rootView.findViewById(R.id.q8);
            if (starsImage != null) {
                // The root is cast to LinearLayout, so binding a tree with a different root type
                // throws ClassCastException even when both children exist.
                return new DialogEarnStarsBinding((LinearLayout) rootView, actionButton, starsImage);
            }
        }
        // Runs only after a failed lookup. The resource name makes the message show the ID's name
        // instead of its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogEarnStarsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEarnStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent, when given, only shapes the layout parameters at this point. It becomes the
        // real parent only through the addView below.
        View root = inflater.inflate(R.layout.t0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
