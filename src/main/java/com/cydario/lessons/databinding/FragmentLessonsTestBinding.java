/*
 * Binds the lesson screen's inflated layout: bind looks up each child by id under the given root,
 * checks that the required ones exist, and passes them to the private constructor, which stores
 * them in public final fields. buttonBarrier and lessonScroll must be present but are not kept,
 * while chessboardBarrier is looked up without being required or kept. The root is held privately
 * and returned by both getRoot and getRootLayout. Because the constructor is private, bind is the
 * only way to get an instance, and it expects a ConstraintLayout root that already holds these
 * children.
 */
package com.cydario.lessons.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;
import com.cydario.lessons.presentation.LessonsProgressView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the lesson screen. Every required child must exist, or bind throws
 * NullPointerException naming the first missing id.
 */
public final class FragmentLessonsTestBinding implements ViewBinding {

    /**
     * Each public field holds the child with the id of the same name, except retryButton, whose id
     * is retry. All are set once in the constructor and cannot be null, since bind throws before
     * constructing if any is missing.
     */
    @NonNull
    public final TextView alternateMoveExplanation;

    @NonNull
    public final ComposeView chessBoardView;

    @NonNull
    public final TextView comment;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final MaterialButton goBackButton;

    @NonNull
    public final MaterialButton hintButton;

    /**
     * Typed as LessonsProgressView, so the cast in bind throws ClassCastException if the layout
     * puts another view type under lessonProgress.
     */
    @NonNull
    public final LessonsProgressView lessonProgress;

    /**
     * Both FrameLayout fields share a type, so only the ids looked up in bind tell them apart.
     */
    @NonNull
    public final FrameLayout progressButton;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final MaterialButton retryButton;

    /**
     * Reached only through getRoot and getRootLayout, which both return this one instance.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Arguments are positional: the root comes first, then the children in the order of the fields
     * and of the lookups in bind. Several arguments share a type (four MaterialButtons, three
     * TextViews and two FrameLayouts), so swapping two of them would still compile but wire the
     * wrong views.
     */
    private FragmentLessonsTestBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ComposeView composeView, @NonNull TextView textView2, @NonNull MaterialButton materialButton, @NonNull TextView textView3, @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3, @NonNull LessonsProgressView lessonsProgressView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull MaterialButton materialButton4, @NonNull MaterialToolbar materialToolbar) {
        this.rootLayout = constraintLayout;
        this.alternateMoveExplanation = textView;
        this.chessBoardView = composeView;
        this.comment = textView2;
        this.continueButton = materialButton;
        this.description = textView3;
        this.goBackButton = materialButton2;
        this.hintButton = materialButton3;
        this.lessonProgress = lessonsProgressView;
        this.progressButton = frameLayout;
        this.progressContainer = frameLayout2;
        this.retryButton = materialButton4;
        this.toolbar = materialToolbar;
    }

    /**
     * Lookups are nested, so each one runs only after the one before it succeeded, and the first
     * missing required view stops the rest. On success the views found go straight to the
     * constructor. Nothing is cached between calls, so every call searches the tree again.
     */
    @NonNull
    public static FragmentLessonsTestBinding bind(@NonNull View view) {
        // id is reassigned before each required lookup that can fail, so on failure it names the
        // view that was not found.
        int id = R.id.alternateMoveExplanation;
        // If this first lookup fails, id already holds alternateMoveExplanation from its initial
        // value, so the message is right without a reassignment.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.alternateMoveExplanation);
        if (textView != null) {
            id = R.id.buttonBarrier;
            // buttonBarrier is required but not kept in a field. Its absence still fails the bind.
            if (((Barrier) ViewBindings.findChildViewById(view, R.id.buttonBarrier)) != null) {
                id = R.id.chessBoardView;
                // Holds Compose content inside this view-based layout; only its presence is
                // checked here.
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.chessBoardView);
                if (composeView != null) {
                    // chessboardBarrier is optional. The result is not checked, and id is not
                    // updated for it.
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.chessboardBarrier);
                    id = R.id.comment;
                    // Example: if comment is missing, id was just set to R.id.comment, this lookup
                    // returns null, every enclosing if falls through, and the throw names the
                    // comment id.
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.comment);
                    if (textView2 != null) {
                        id = R.id.continueButton;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.continueButton);
                        if (materialButton != null) {
                            id = R.id.description;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                            if (textView3 != null) {
                                id = R.id.goBackButton;
                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.goBackButton);
                                if (materialButton2 != null) {
                                    id = R.id.hintButton;
                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.hintButton);
                                    if (materialButton3 != null) {
                                        id = R.id.lessonProgress;
                                        LessonsProgressView lessonsProgressView = (LessonsProgressView) ViewBindings.findChildViewById(view, R.id.lessonProgress);
                                        if (lessonsProgressView != null) {
                                            // lessonScroll is required but not stored. id is set
                                            // for it only in the else branch below.
                                            if (((ScrollView) ViewBindings.findChildViewById(view, R.id.lessonScroll)) != null) {
                                                // With lessonScroll present, id moves on here; this
                                                // is its first change since lessonProgress.
                                                id = R.id.progressButton;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progressButton);
                                                if (frameLayout != null) {
                                                    id = R.id.progressContainer;
                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progressContainer);
                                                    if (frameLayout2 != null) {
                                                        id = R.id.retry;
                                                        MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.retry);
                                                        if (materialButton4 != null) {
                                                            // toolbar is the last required lookup; past it only
                                                            // the root cast can still fail.
                                                            id = R.id.toolbar;
                                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                            if (materialToolbar != null) {
                                                                // The root cast throws ClassCastException if the
                                                                // view is not a ConstraintLayout.
                                                                return new FragmentLessonsTestBinding((ConstraintLayout) view, textView, composeView, textView2, materialButton, textView3, materialButton2, materialButton3, lessonsProgressView, frameLayout, frameLayout2, materialButton4, materialToolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Without this, id would still hold lessonProgress
                                                // and the message would name the wrong view.
                                                id = R.id.lessonScroll;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here. The message shows the resource name of id, for example
        // the toolbar id when only the toolbar is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same instance as getRoot, typed as ConstraintLayout so callers can use it without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Required by ViewBinding; returns the view bind was given, which was cast when the binding
     * was built.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
