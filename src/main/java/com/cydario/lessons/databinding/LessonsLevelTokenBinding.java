/*
 * Gives typed access to the children of the level-token layout, which is inflated straight into an
 * existing LessonsLevelTokenView that then serves as the root. inflate adds the layout's views to
 * that view and looks up the level text, the circular progress indicator and the token image by
 * ID, in that order. If any lookup fails it throws rather than returning a partial binding, so
 * every field of a returned binding is set.
 */
package com.cydario.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.cydario.lessons.presentation.home.LessonsLevelTokenView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LessonsLevelTokenBinding implements ViewBinding {
    @NonNull
    private final LessonsLevelTokenView rootView;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final ImageView tokenImage;

    private LessonsLevelTokenBinding(@NonNull LessonsLevelTokenView view, @NonNull TextView textView, @NonNull CircularProgressIndicator circularProgressIndicator, @NonNull ImageView imageView) {
        this.rootView = view;
        this.levelText = textView;
        this.progressIndicator = circularProgressIndicator;
        this.tokenImage = imageView;
    }

    @NonNull
    public static LessonsLevelTokenBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LessonsLevelTokenView lessonsLevelTokenView) {
        String resourceName;
        // The two-argument inflate attaches the layout's views to the passed view, so the lookups
        // below search that view and the same view becomes the root.
        layoutInflater.inflate(R.layout.lessons_level_token, lessonsLevelTokenView);
        // id tracks the view being looked up, so the shared throw below names the exact missing
        // view; a missing progress indicator leaves id at R.id.progress.
        int id = R.id.level;
        TextView textView = (TextView) ViewBindings.findChildViewById(lessonsLevelTokenView, R.id.level);
        if (textView != null) {
            id = R.id.progress;
            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(lessonsLevelTokenView, R.id.progress);
            if (circularProgressIndicator != null) {
                id = R.id.token;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(lessonsLevelTokenView, R.id.token);
                if (imageView != null) {
                    return new LessonsLevelTokenBinding(lessonsLevelTokenView, textView, circularProgressIndicator, imageView);
                }
            }
        }
        resourceName = lessonsLevelTokenView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
