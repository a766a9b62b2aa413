/*
 * Binds the playback controls onto a view hierarchy that already exists, taking no inflater: back
 * and play images, a Material Slider named seekBar, and a time label. bind treats the passed view
 * as the ConstraintLayout root and searches its children by ID in that order.
 */
package com.cydario.lessons.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;
import com.google.android.material.slider.Slider;

public final class LessonsPlaybackControlsBinding implements ViewBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView play;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Slider seekBar;
    @NonNull
    public final TextView time;

    private LessonsPlaybackControlsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull Slider slider, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.back = imageView;
        this.play = imageView2;
        this.seekBar = slider;
        this.time = textView;
    }

    @NonNull
    public static LessonsPlaybackControlsBinding bind(@NonNull View view) {
        String resourceName;
        // Each found view advances id to the next one to check, so if the chain stops early the
        // message below names the first missing view; with back and play found but no slider, the
        // error names R.id.seekBar.
        int id = R.id.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (imageView != null) {
            id = R.id.play;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.play);
            if (imageView2 != null) {
                id = R.id.seekBar;
                Slider slider = (Slider) ViewBindings.findChildViewById(view, R.id.seekBar);
                if (slider != null) {
                    id = R.id.time;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                    if (textView != null) {
                        // The root cast happens only after all four children are found, so a root
                        // of another type with every child present fails with ClassCastException,
                        // not with the missing-view error.
                        return new LessonsPlaybackControlsBinding((ConstraintLayout) view, imageView, imageView2, slider, textView);
                    }
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
