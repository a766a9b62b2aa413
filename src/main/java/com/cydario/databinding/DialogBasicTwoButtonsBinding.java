/*
 * Wraps the LinearLayout root of R.layout.r0 with fields for a title text, a message text and two
 * buttons. Callers get an instance from inflate, or from bind for a tree built elsewhere. Lookups
 * run in the order title, message, first button, second button. The first child that cannot be
 * found stops binding with a NullPointerException that names its ID. No fields change after
 * construction.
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

public final class DialogBasicTwoButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboTextView messageText;

    @NonNull
    public final RoboButton firstButton;

    @NonNull
    public final RoboButton secondButton;

    private DialogBasicTwoButtonsBinding(@NonNull LinearLayout rootView, @NonNull RoboTextView titleText,
                                         @NonNull RoboTextView messageText, @NonNull RoboButton firstButton,
                                         @NonNull RoboButton secondButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBasicTwoButtonsBinding bind(@NonNull View rootView) {
        // Keeping id one step ahead of each lookup is what lets the error name the right view. If
        // the first three are found and R.id.G8 is missing, id equals R.id.G8 when the nested ifs
        // fall through.
        int id = R.id.q3;
        RoboTextView titleText = rootView.findViewById(R.id.q3);
        if (titleText != null) {
            id = R.id.r3;
            RoboTextView messageText = rootView.findViewById(R.id.r3);
            if (messageText != null) {
                id = R.id.z7;
                RoboButton firstButton = rootView.findViewById(R.id.z7);
                if (firstButton != null) {
                    id = R.id.G8;
                    RoboButton secondButton = rootView.findViewById(R.id.G8);
                    if (secondButton != null) {
                        // Construction is reached only when all four lookups returned non-null,
                        // which is what backs the @NonNull fields. The root must be a LinearLayout
                        // or the cast fails.
                        return new DialogBasicTwoButtonsBinding((LinearLayout) rootView, titleText, messageText,
                                firstButton, secondButton);
                    }
                }
            }
        }
        // This line runs only when some lookup came back null. The exception type is
        // NullPointerException even though the cause is a missing child ID rather than a null
        // argument.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogBasicTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout parameters from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBasicTwoButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false here defers attachment, so adding the root to parent happens in one place
        // and only on request.
        View root = inflater.inflate(R.layout.r0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
