/*
 * Binds the LinearLayout root of R.layout.u0 to a title text, two buttons, a message text and a
 * detail text. The inflate overloads produce the view tree, and bind resolves the five children in
 * declaration order. Each lookup is nested inside the previous one's success, so lookups stop at
 * the first absent view. The exception then names that view's ID. A returned instance has all five
 * fields non-null.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class DialogEndGameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboButton firstButton;

    @NonNull
    public final RoboButton secondButton;

    @NonNull
    public final RoboTextView messageText;

    @NonNull
    public final RoboTextView detailText;

    private DialogEndGameBinding(@NonNull LinearLayout rootView, @NonNull RoboTextView titleText,
                                 @NonNull RoboButton firstButton, @NonNull RoboButton secondButton,
                                 @NonNull RoboTextView messageText, @NonNull RoboTextView detailText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEndGameBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up. For example, with R.id.U3, R.id.B7 and R.id.h9
        // present but R.id.eb absent, id is R.id.eb when control reaches the throw, and R.id.re is
        // never searched.
        int id = R.id.U3;
        RoboTextView titleText = rootView.findViewById(R.id.U3);
        if (titleText != null) {
            id = R.id.B7;
            RoboButton firstButton = rootView.findViewById(R.id.B7);
            if (firstButton != null) {
                id = R.id.h9;
                RoboButton secondButton = rootView.findViewById(R.id.h9);
                if (secondButton != null) {
                    id = R.id.eb;
                    RoboTextView messageText = rootView.findViewById(R.id.eb);
                    if (messageText != null) {
                        id = R.id.re;
                        RoboTextView detailText = rootView.findViewById(R.id.re);
                        if (detailText != null) {
                            // Five successful lookups lead here. The root itself must be a
                            // LinearLayout for the cast to succeed.
                            return new DialogEndGameBinding((LinearLayout) rootView, titleText, firstButton,
                                    secondButton, messageText, detailText);
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this point. getResourceName supplies a readable ID name so
        // the message points at the child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogEndGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so the root is neither attached nor given parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEndGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attachment is never done by the inflater here. When attachToParent is true the root is
        // added separately, and bind then runs on the same root either way.
        View root = inflater.inflate(R.layout.u0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
