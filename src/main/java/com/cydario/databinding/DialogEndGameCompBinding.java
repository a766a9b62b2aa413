/*
 * Wraps the LinearLayout root of R.layout.v0 with seven typed children: an image view, four
 * buttons and two text views. Obtain it through inflate, which builds the tree, or through bind on
 * an existing tree. bind walks the children in a fixed order: R.id.J1, R.id.l2, R.id.T3, R.id.S4,
 * R.id.y8, R.id.g9, R.id.re. It stops at the first missing one and throws with that ID's name. The
 * constructor's parameters follow the same order as the lookups, so a change to the layout's IDs
 * must be matched in both places.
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
import com.cydario.widgets.RoboTextView;

public final class DialogEndGameCompBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RoboButton firstButton;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboButton secondButton;

    @NonNull
    public final RoboButton thirdButton;

    @NonNull
    public final RoboButton fourthButton;

    @NonNull
    public final RoboTextView footerText;

    private DialogEndGameCompBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
                                     @NonNull RoboButton firstButton, @NonNull RoboTextView titleText,
                                     @NonNull RoboButton secondButton, @NonNull RoboButton thirdButton,
                                     @NonNull RoboButton fourthButton, @NonNull RoboTextView footerText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.firstButton = firstButton;
        this.titleText = titleText;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEndGameCompBinding bind(@NonNull View rootView) {
        // Each level of nesting first advances id, then searches for it. The failing ID is
        // therefore what remains in id after the ifs unwind. For example, if the first five
        // children exist and R.id.g9 is missing, the message names R.id.g9 and the final lookup is
        // skipped.
        int id = R.id.J1;
        ImageView iconImage = rootView.findViewById(R.id.J1);
        if (iconImage != null) {
            id = R.id.l2;
            RoboButton firstButton = rootView.findViewById(R.id.l2);
            if (firstButton != null) {
                id = R.id.T3;
                RoboTextView titleText = rootView.findViewById(R.id.T3);
                if (titleText != null) {
                    id = R.id.S4;
                    RoboButton secondButton = rootView.findViewById(R.id.S4);
                    if (secondButton != null) {
                        id = R.id.y8;
                        RoboButton thirdButton = rootView.findViewById(R.id.y8);
                        if (thirdButton != null) {
                            id = R.id.g9;
                            RoboButton fourthButton = rootView.findViewById(R.id.g9);
                            if (fourthButton != null) {
                                id = R.id.re;
                                RoboTextView footerText = rootView.findViewById(R.id.re);
                                if (footerText != null) {
                                    // Reached only after seven non-null lookups. A root that is
                                    // not a LinearLayout fails the cast with ClassCastException at
                                    // this point.
                                    return new DialogEndGameCompBinding((LinearLayout) rootView, iconImage,
                                            firstButton, titleText, secondButton, thirdButton, fourthButton,
                                            footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // A failed lookup at any of the seven levels falls through to here. The message carries
        // the resource name rather than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogEndGameCompBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEndGameCompBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used here only for layout parameters. The explicit addView below attaches
        // the root when requested, before bind runs on it.
        View root = inflater.inflate(R.layout.v0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
