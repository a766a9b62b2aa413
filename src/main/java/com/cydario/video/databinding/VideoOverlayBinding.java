/*
 * Binds the view that VideoDetailsBinding finds as overlayLayout: a ConstraintLayout root with
 * back and play ImageViews, a Material Slider named seekBar, and time and title TextViews. bind
 * checks the five ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.google.android.material.slider.Slider;

public final class VideoOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView play;

    /**
     * A Material Slider rather than an android SeekBar, so callers use Slider's float value API.
     */
    @NonNull
    public final Slider seekBar;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private VideoOverlayBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView back,
            @NonNull ImageView play,
            @NonNull Slider seekBar,
            @NonNull TextView time,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.back = back;
        this.play = play;
        this.seekBar = seekBar;
        this.time = time;
        this.title = title;
    }

    @NonNull
    public static VideoOverlayBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the one before it succeeded. Example: back and play present,
        // seekBar absent, so id is R.id.seekBar and time and title are never searched.
        int id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
        if (back != null) {
            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, R.id.play);
            if (play != null) {
                id = R.id.seekBar;
                Slider seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
                if (seekBar != null) {
                    id = R.id.time;
                    TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
                    if (time != null) {
                        id = R.id.title;
                        // R.id.title is also looked up by VideoTitleSectionBinding; each bind
                        // searches only below the root it was handed.
                        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            // The root is cast only after all five children were found.
                            return new VideoOverlayBinding((ConstraintLayout) rootView, back, play,
                                seekBar, time, title
                            );
                        }
                    }
                }
            }
        }
        // id holds the id of the first control that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the return type to ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
