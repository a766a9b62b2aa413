/*
 * Binds the lesson detail layout. bind looks up children of a ConstraintLayout root in a fixed
 * order and throws NullPointerException at the first required one missing. Otherwise it fills nine
 * public fields. The playback overlay is held as its own LessonsPlaybackControlsBinding, and two
 * ids are looked up without being kept.
 */
package com.cydario.lessons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;
import com.cydario.lessons.presentation.LevelView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LessonDetailBinding implements ViewBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final LevelView levelView;

    @NonNull
    public final FrameLayout overlayContainer;

    /**
     * A binding for the overlayLayout child, not a view, so its inner views are reached through
     * it.
     */
    @NonNull
    public final LessonsPlaybackControlsBinding overlayBinding;

    @NonNull
    public final VideoView player;

    @NonNull
    public final MaterialButton takeTestButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ProgressBar videoProgress;

    /**
     * Kept private and returned by both getRootLayout and getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Only bind calls this, after every required child was found.
     */
    private LessonDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull LevelView levelView, @NonNull FrameLayout frameLayout, @NonNull LessonsPlaybackControlsBinding lessonsPlaybackControlsBinding, @NonNull VideoView videoView, @NonNull MaterialButton materialButton, @NonNull TextView textView2, @NonNull MaterialToolbar materialToolbar, @NonNull ProgressBar progressBar) {
        this.rootLayout = constraintLayout;
        this.description = textView;
        this.levelView = levelView;
        this.overlayContainer = frameLayout;
        this.overlayBinding = lessonsPlaybackControlsBinding;
        this.player = videoView;
        this.takeTestButton = materialButton;
        this.title = textView2;
        this.toolbar = materialToolbar;
        this.videoProgress = progressBar;
    }

    @NonNull
    public static LessonDetailBinding bind(@NonNull View view) {
        // id tracks the required id being checked, so the exception names the first one missing.
        int id = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (textView != null) {
            // lessonScroll is required but not stored. id still holds description here and is set
            // to lessonScroll only on failure.
            if (((ScrollView) ViewBindings.findChildViewById(view, R.id.lessonScroll)) != null) {
                id = R.id.lessonsLevel;
                LevelView levelView = (LevelView) ViewBindings.findChildViewById(view, R.id.lessonsLevel);
                if (levelView != null) {
                    id = R.id.overlayContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.overlayContainer);
                    if (frameLayout != null) {
                        // overlayLayout is required. id is set for it only in its else branch.
                        View overlayView = ViewBindings.findChildViewById(view, R.id.overlayLayout);
                        if (overlayView != null) {
                            // overlayView is handed to LessonsPlaybackControlsBinding.bind. The
                            // result goes into overlayBinding, while overlayContainer holds the
                            // separate FrameLayout.
                            LessonsPlaybackControlsBinding bindLocal = LessonsPlaybackControlsBinding.bind(overlayView);
                            id = R.id.player;
                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, R.id.player);
                            // Example: if player is missing, id was set to R.id.player just before
                            // the lookup, so the message gives player's full resource name in
                            // package:type/entry form.
                            if (videoView != null) {
                                id = R.id.takeTest;
                                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.takeTest);
                                if (materialButton != null) {
                                    id = R.id.title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                    if (textView2 != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (materialToolbar != null) {
                                            // videoBarrier is optional. The result is not checked,
                                            // and id is not updated for it.
                                            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.videoBarrier);
                                            id = R.id.videoProgress;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.videoProgress);
                                            if (progressBar != null) {
                                                // view is cast to ConstraintLayout only after every
                                                // lookup succeeds. A root of another type therefore
                                                // throws ClassCastException, not the missing-view
                                                // exception.
                                                return new LessonDetailBinding((ConstraintLayout) view, textView, levelView, frameLayout, bindLocal, videoView, materialButton, textView2, materialToolbar, progressBar);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            id = R.id.overlayLayout;
                        }
                    }
                }
            } else {
                id = R.id.lessonScroll;
            }
        }
        // Every failed required lookup ends here, with the resource name of the id last set.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
