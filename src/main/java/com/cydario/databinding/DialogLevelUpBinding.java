/*
 * Wraps the ScrollView root of R.layout.A0 with a KonfettiView, a title text, an action button and
 * an image view. The inflate overloads build the tree and hand it to bind. bind resolves R.id.v5,
 * R.id.H5, R.id.T7 and R.id.q8 in that order. It stops with a NullPointerException naming the
 * first absent child. The KonfettiView comes from the konfetti library, so the layout must declare
 * that type at R.id.v5 for the assignment to work.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

import nl.dionsegijn.konfetti.KonfettiView;

public final class DialogLevelUpBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final KonfettiView confettiView;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboButton actionButton;

    @NonNull
    public final ImageView imageView;

    private DialogLevelUpBinding(@NonNull ScrollView rootView, @NonNull KonfettiView confettiView,
                                 @NonNull RoboTextView titleText, @NonNull RoboButton actionButton,
                                 @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.confettiView = confettiView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLevelUpBinding bind(@NonNull View rootView) {
        // The confetti view is checked first. If R.id.v5 is missing, id is never advanced and the
        // message names R.id.v5 even when every later child exists.
        int id = R.id.v5;
        KonfettiView confettiView = rootView.findViewById(R.id.v5);
        if (confettiView != null) {
            id = R.id.H5;
            RoboTextView titleText = rootView.findViewById(R.id.H5);
            if (titleText != null) {
                id = R.id.T7;
                RoboButton actionButton = rootView.findViewById(R.id.T7);
                if (actionButton != null) {
                    id = R.id.q8;
                    ImageView imageView = rootView.findViewById(R.id.q8);
                    if (imageView != null) {
                        // Construction happens only after four non-null lookups. The root must be
                        // a ScrollView or the cast throws ClassCastException.
                        return new DialogLevelUpBinding((ScrollView) rootView, confettiView, titleText,
                                actionButton, imageView);
                    }
                }
            }
        }
        // Every failed lookup ends here, with the message naming the ID left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLevelUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false keeps attachment out of the inflater. The root joins parent only through
        // the addView below, and bind runs on it either way.
        View root = inflater.inflate(R.layout.A0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
