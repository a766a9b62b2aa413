/*
 * Binds the LinearLayout root of R.layout.s0 to typed fields for two buttons, a title text and a
 * confirm button. The inflate overloads create the tree, and bind locates each child by ID. The
 * lookup order follows the constructor's parameter order: R.id.s1, R.id.V8, R.id.Hc, then R.id.fe.
 * A missing child ends binding with an exception that names its ID, and no partly filled object is
 * ever returned.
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

public final class DialogChooseColorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoboButton firstButton;

    @NonNull
    public final RoboButton secondButton;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboButton confirmButton;

    private DialogChooseColorBinding(@NonNull LinearLayout rootView, @NonNull RoboButton firstButton,
                                     @NonNull RoboButton secondButton, @NonNull RoboTextView titleText,
                                     @NonNull RoboButton confirmButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseColorBinding bind(@NonNull View rootView) {
        // id starts as the first ID and moves forward before each findViewById. Whichever value it
        // holds when the chain breaks is the one reported. For example, a layout lacking only
        // R.id.Hc reports R.id.Hc, since both buttons before it were found.
        int id = R.id.s1;
        RoboButton firstButton = rootView.findViewById(R.id.s1);
        if (firstButton != null) {
            id = R.id.V8;
            RoboButton secondButton = rootView.findViewById(R.id.V8);
            if (secondButton != null) {
                id = R.id.Hc;
                RoboTextView titleText = rootView.findViewById(R.id.Hc);
                if (titleText != null) {
                    id = R.id.fe;
                    RoboButton confirmButton = rootView.findViewById(R.id.fe);
                    if (confirmButton != null) {
                        // All four lookups succeeded here. The cast requires a LinearLayout root,
                        // so a layout with another root type fails with ClassCastException instead
                        // of the missing-view message.
                        return new DialogChooseColorBinding((LinearLayout) rootView, firstButton, secondButton,
                                titleText, confirmButton);
                    }
                }
            }
        }
        // Resolving the ID name needs the root's Resources. An ID unknown to those resources would
        // make getResourceName itself throw before the NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogChooseColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent only as a source of layout
        // parameters. Attaching happens in the next step, and only when the caller asks for it.
        View root = inflater.inflate(R.layout.s0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
