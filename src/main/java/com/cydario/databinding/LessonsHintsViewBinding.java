/*
 * Gives typed access to a LinearLayout-rooted layout with one required text at R.id.O4, and
 * exposes the root itself as hintsContainer. bind throws a NullPointerException naming R.id.O4
 * when that text is absent. The inflate methods inflate R.layout.c1 before calling bind.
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
import com.cydario.widgets.RoboTextView;

public final class LessonsHintsViewBinding implements ViewBinding {
    @NonNull
    public final RoboTextView hintText;
    /**
     * The same object as rootView, so views added here become direct children of the root returned
     * by getRoot.
     */
    @NonNull
    public final LinearLayout hintsContainer;
    @NonNull
    private final LinearLayout rootView;

    private LessonsHintsViewBinding(
        LinearLayout rootView,
        RoboTextView hintText,
        LinearLayout hintsContainer
    ) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.hintsContainer = hintsContainer;
    }

    @NonNull
    public static LessonsHintsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required lookup, so R.id.O4 is the only id the exception can name.
            RoboTextView hintText = rootView.findViewById(R.id.O4);
            if (hintText == null) {
                id = R.id.O4;
                break missingId;
            }
            // The root layout doubles as the hints container
            return new LessonsHintsViewBinding((LinearLayout) rootView, hintText, (LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LessonsHintsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LessonsHintsViewBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false returns the layout root for bind. Attaching with attachToRoot true
        // requires a non-null viewGroup.
        View v = inflater.inflate(R.layout.c1, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
