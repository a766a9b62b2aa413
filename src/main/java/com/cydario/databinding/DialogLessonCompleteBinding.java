/*
 * Gives typed access to the children of R.layout.y0, whose root is a ScrollView holding a title
 * text, an action button, a body text and a footer text. The inflate overloads build the tree and
 * pass it to bind. bind resolves R.id.d4, R.id.C7, R.id.m8 and R.id.Hc in that order. A missing
 * child makes bind throw with that child's ID name.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class DialogLessonCompleteBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboButton actionButton;

    @NonNull
    public final RoboTextView bodyText;

    @NonNull
    public final RoboTextView footerText;

    private DialogLessonCompleteBinding(@NonNull ScrollView rootView, @NonNull RoboTextView titleText,
                                        @NonNull RoboButton actionButton, @NonNull RoboTextView bodyText,
                                        @NonNull RoboTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLessonCompleteBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception reports the first absent child. For
        // example, if R.id.m8 is missing, id is R.id.m8 and the R.id.Hc lookup never happens.
        int id = R.id.d4;
        RoboTextView titleText = rootView.findViewById(R.id.d4);
        if (titleText != null) {
            id = R.id.C7;
            RoboButton actionButton = rootView.findViewById(R.id.C7);
            if (actionButton != null) {
                id = R.id.m8;
                RoboTextView bodyText = rootView.findViewById(R.id.m8);
                if (bodyText != null) {
                    id = R.id.Hc;
                    RoboTextView footerText = rootView.findViewById(R.id.Hc);
                    if (footerText != null) {
                        // Unlike the LinearLayout-rooted bindings, this cast requires a ScrollView
                        // root. Binding some other root throws ClassCastException after the four
                        // children were found.
                        return new DialogLessonCompleteBinding((ScrollView) rootView, titleText, actionButton,
                                bodyText, footerText);
                    }
                }
            }
        }
        // Only a null lookup reaches here. The resource name makes the message identify the ID the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogLessonCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLessonCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout parameters at this step. Attachment comes from the
        // following addView, and only if attachToParent is true.
        View root = inflater.inflate(R.layout.y0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
