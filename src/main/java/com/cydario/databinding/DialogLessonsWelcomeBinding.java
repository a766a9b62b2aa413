/*
 * Binds the ScrollView root of R.layout.z0 to a title text, an action button and an image view.
 * inflate builds the tree and calls bind. bind looks up R.id.H5, R.id.T7 and R.id.q8 in turn and
 * throws at the first one it cannot find. A returned instance holds three non-null children of its
 * root.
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

public final class DialogLessonsWelcomeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RoboTextView titleText;

    @NonNull
    public final RoboButton actionButton;

    @NonNull
    public final ImageView imageView;

    private DialogLessonsWelcomeBinding(@NonNull ScrollView rootView, @NonNull RoboTextView titleText,
                                        @NonNull RoboButton actionButton, @NonNull ImageView imageView) {
        this.rootView = rootView;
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
    public static DialogLessonsWelcomeBinding bind(@NonNull View rootView) {
        // id is advanced before each search, so a missing R.id.T7 is reported as R.id.T7 and the
        // image lookup is skipped.
        int id = R.id.H5;
        RoboTextView titleText = rootView.findViewById(R.id.H5);
        if (titleText != null) {
            id = R.id.T7;
            RoboButton actionButton = rootView.findViewById(R.id.T7);
            if (actionButton != null) {
                id = R.id.q8;
                ImageView imageView = rootView.findViewById(R.id.q8);
                if (imageView != null) {
                    // All three children are present at this point. The root must be a ScrollView
                    // for the cast to pass.
                    return new DialogLessonsWelcomeBinding((ScrollView) rootView, titleText, actionButton,
                            imageView);
                }
            }
        }
        // Reached only after a failed lookup. The ID is reported by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogLessonsWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLessonsWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflation never attaches directly. A non-null parent influences layout parameters, and
        // addView attaches the root only when asked.
        View root = inflater.inflate(R.layout.z0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
