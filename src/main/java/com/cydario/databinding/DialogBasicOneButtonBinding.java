/*
 * Gives typed access to the views of the layout R.layout.q0: a LinearLayout root holding a title
 * text, a message text and one confirm button. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by ID in a fixed order and throws as soon as one is absent.
 * After that, the final fields and getRoot all point into the same tree.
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

public final class DialogBasicOneButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboTextView messageText;

    @NonNull
    public final RoboButton confirmButton;

    private DialogBasicOneButtonBinding(@NonNull LinearLayout rootView, @NonNull RoboTextView titleText,
                                        @NonNull RoboTextView messageText, @NonNull RoboButton confirmButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBasicOneButtonBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so when a lookup returns null it still holds the ID
        // that failed. For example, if R.id.q3 is found but R.id.r3 is not, the message names
        // R.id.r3 and the button lookup never runs.
        int id = R.id.q3;
        RoboTextView titleText = rootView.findViewById(R.id.q3);
        if (titleText != null) {
            id = R.id.r3;
            RoboTextView messageText = rootView.findViewById(R.id.r3);
            if (messageText != null) {
                id = R.id.G8;
                RoboButton confirmButton = rootView.findViewById(R.id.G8);
                if (confirmButton != null) {
                    // The cast assumes the bound root is a LinearLayout. Any other root type
                    // throws ClassCastException here, after all three children were found.
                    return new DialogBasicOneButtonBinding((LinearLayout) rootView, titleText, messageText,
                            confirmButton);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer ID into its
        // readable package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogBasicOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBasicOneButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater is always told not to attach, while a non-null parent can still supply
        // layout parameters. The root is added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.q0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
