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

import n6.a_2;
import n6.b_2;

/**
 * Binding for the lesson detail screen. The root must be a ConstraintLayout, and each required
 * child must exist.
 */
public final class LessonDetailBinding implements a_2 {

    @NonNull
    public final TextView description;

    @NonNull
    public final LevelView levelView;

    @NonNull
    public final FrameLayout overlayContainer;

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

    @NonNull
    private final ConstraintLayout rootLayout;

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
        // i10 tracks the required id being checked, so the exception names the first one missing.
        int i10 = R.id.description;
        TextView textView = (TextView) b_2.a(R.id.description, view);
        if (textView != null) {
            // lessonScroll is required but not stored. i10 still holds description here and is set
            // to lessonScroll only on failure.
            if (((ScrollView) b_2.a(R.id.lessonScroll, view)) != null) {
                i10 = R.id.lessonsLevel;
                LevelView levelView = (LevelView) b_2.a(R.id.lessonsLevel, view);
                if (levelView != null) {
                    i10 = R.id.overlayContainer;
                    FrameLayout frameLayout = (FrameLayout) b_2.a(R.id.overlayContainer, view);
                    if (frameLayout != null) {
                        // overlayLayout is required. i10 is set for it only in its else branch.
                        View overlayView = b_2.a(R.id.overlayLayout, view);
                        if (overlayView != null) {
                            // Its children are bound separately, and that bind may throw for views
                            // of its own.
                            LessonsPlaybackControlsBinding bindLocal = LessonsPlaybackControlsBinding.bind(overlayView);
                            i10 = R.id.player;
                            VideoView videoView = (VideoView) b_2.a(R.id.player, view);
                            if (videoView != null) {
                                i10 = R.id.takeTest;
                                MaterialButton materialButton = (MaterialButton) b_2.a(R.id.takeTest, view);
                                if (materialButton != null) {
                                    i10 = R.id.title;
                                    TextView textView2 = (TextView) b_2.a(R.id.title, view);
                                    if (textView2 != null) {
                                        i10 = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) b_2.a(R.id.toolbar, view);
                                        if (materialToolbar != null) {
                                            // videoBarrier is optional. The result is not checked,
                                            // and i10 is not updated for it.
                                            Barrier barrier = (Barrier) b_2.a(R.id.videoBarrier, view);
                                            i10 = R.id.videoProgress;
                                            ProgressBar progressBar = (ProgressBar) b_2.a(R.id.videoProgress, view);
                                            if (progressBar != null) {
                                                return new LessonDetailBinding((ConstraintLayout) view, textView, levelView, frameLayout, bindLocal, videoView, materialButton, textView2, materialToolbar, progressBar);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without this, the message would name overlayContainer instead of
                            // overlayLayout.
                            i10 = R.id.overlayLayout;
                        }
                    }
                }
            } else {
                // Without this, the message would name description instead of lessonScroll.
                i10 = R.id.lessonScroll;
            }
        }
        // Every failed required lookup ends here, with the resource name of the id left in i10.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // n6.a_2
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
