/*
 * Binds the lesson screen layout to typed fields: a FrameLayout root holding a lesson board,
 * lesson controls, text and image views, a video view, progress indicators and several included
 * sub-layouts. inflate creates the tree and passes it to bind, which walks the IDs in a fixed
 * order and fails on the first required view that is absent. Included sub-layouts are not stored
 * as raw views. bind hands each found view to its own binding class and keeps that binding, so
 * callers reach nested children through fields such as moveComments or levelBar.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SwipeProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.chess_boards.ChessBoardLessonsView;
import com.cydario.ui.views.game_controls.ControlsLessonsView;
import com.cydario.widgets.RoboTextView;

public final class GameLessonsFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChessBoardLessonsView chessBoard;

  @NonNull
  public final ControlsLessonsView controls;

  @NonNull
  public final RelativeLayout relativeLayout;

  @Nullable
  public final FrameLayout frameLayout;

  @NonNull
  public final SwipeProgressBar progressBar;

  @NonNull
  public final View divider;

  /**
   * Stored as a nested binding built from the included view, not as the view itself.
   */
  @NonNull
  public final LessonCompleteViewBinding lessonComplete;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final LessonsLevelBarViewBinding levelBar;

  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RoboTextView titleText;

  @NonNull
  public final RoboTextView subtitleText;

  @NonNull
  public final RoboTextView hintText;

  /**
   * Null when the tree has no view with this ID, since the nested binding is only created for a
   * view that was found.
   */
  @Nullable
  public final LessonsHintsViewBinding hintsTop;

  @Nullable
  public final LessonsHintsViewBinding hintsBottom;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RoboTextView captionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LessonsMoveCommentsViewBinding moveComments;

  @NonNull
  public final ImageView imageView;

  /**
   * Arguments come in the order bind resolves them, which differs from field order. Many
   * parameters share a type, such as RoboTextView and ImageView, so swapping two still compiles;
   * match positions carefully.
   */
  private GameLessonsFrameBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout relativeLayout, @Nullable FrameLayout frameLayout,
      @NonNull View divider, @NonNull ChessBoardLessonsView chessBoard,
      @Nullable LinearLayout linearLayout, @NonNull ControlsLessonsView controls,
      @NonNull LessonsMoveCommentsViewBinding moveComments,
      @Nullable LessonsHintsViewBinding hintsTop, @Nullable LessonsHintsViewBinding hintsBottom,
      @NonNull LessonCompleteViewBinding lessonComplete, @NonNull RoboTextView titleText,
      @NonNull FrameLayout overlay, @NonNull ImageView imageView,
      @NonNull RoboTextView subtitleText, @NonNull SwipeProgressBar progressBar,
      @NonNull LessonsLevelBarViewBinding levelBar, @NonNull LinearLayout footer,
      @NonNull ImageView iconView, @NonNull ProgressBar loadingBar,
      @NonNull RoboTextView captionText, @NonNull VideoView videoView,
      @NonNull RoboTextView hintText, @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.divider = divider;
    this.chessBoard = chessBoard;
    this.linearLayout = linearLayout;
    this.controls = controls;
    this.moveComments = moveComments;
    this.hintsTop = hintsTop;
    this.hintsBottom = hintsBottom;
    this.lessonComplete = lessonComplete;
    this.titleText = titleText;
    this.overlay = overlay;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.levelBar = levelBar;
    this.footer = footer;
    this.iconView = iconView;
    this.loadingBar = loadingBar;
    this.captionText = captionText;
    this.videoView = videoView;
    this.hintText = hintText;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLessonsFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLessonsFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it needs a non-null parent. false returns a
    // detached tree whose layout parameters still come from parent when one is given.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required views are checked in a fixed sequence, and the first one missing ends the search. A
   * layout missing several of them reports only the earliest in this order.
   */
  @NonNull
  public static GameLessonsFrameBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below. id must be set before each break, because nothing else in the block assigns it.
    missingId: {
      RelativeLayout relativeLayout = rootView.findViewById(R.id.x1);
      if (relativeLayout == null) {
        id = R.id.x1;
        break missingId;
      }

      // No null check: frameLayout and linearLayout stay null when absent, which their Nullable
      // fields allow.
      FrameLayout frameLayout = rootView.findViewById(R.id.z1);

      View divider = rootView.findViewById(R.id.F1);
      if (divider == null) {
        id = R.id.F1;
        break missingId;
      }

      ChessBoardLessonsView chessBoard = rootView.findViewById(R.id.G1);
      if (chessBoard == null) {
        id = R.id.G1;
        break missingId;
      }

      LinearLayout linearLayout = rootView.findViewById(R.id.G2);

      ControlsLessonsView controls = rootView.findViewById(R.id.O2);
      if (controls == null) {
        id = R.id.O2;
        break missingId;
      }

      // The included view is checked for null before its binding is built, so the nested bind
      // never receives null.
      View moveComments = rootView.findViewById(R.id.j3);
      if (moveComments == null) {
        id = R.id.j3;
        break missingId;
      }
      // The nested binding is created right after its view is found, so a later missing view
      // discards it along with everything else bound so far.
      LessonsMoveCommentsViewBinding binding_moveComments = LessonsMoveCommentsViewBinding.bind(moveComments);

      View hintsTop = rootView.findViewById(R.id.P4);
      // Starts as null and is replaced only when the view exists, which keeps the optional nested
      // binding null rather than failing.
      LessonsHintsViewBinding binding_hintsTop = null;
      if (hintsTop != null) {
        binding_hintsTop = LessonsHintsViewBinding.bind(hintsTop);
      }

      View hintsBottom = rootView.findViewById(R.id.P4);
      LessonsHintsViewBinding binding_hintsBottom = null;
      if (hintsBottom != null) {
        binding_hintsBottom = LessonsHintsViewBinding.bind(hintsBottom);
      }

      View lessonComplete = rootView.findViewById(R.id.B5);
      if (lessonComplete == null) {
        id = R.id.B5;
        break missingId;
      }
      LessonCompleteViewBinding binding_lessonComplete = LessonCompleteViewBinding.bind(lessonComplete);

      RoboTextView titleText = rootView.findViewById(R.id.R6);
      if (titleText == null) {
        id = R.id.R6;
        break missingId;
      }

      FrameLayout overlay = rootView.findViewById(R.id.S6);
      if (overlay == null) {
        id = R.id.S6;
        break missingId;
      }

      ImageView imageView = rootView.findViewById(R.id.r8);
      if (imageView == null) {
        id = R.id.r8;
        break missingId;
      }

      RoboTextView subtitleText = rootView.findViewById(R.id.w8);
      if (subtitleText == null) {
        id = R.id.w8;
        break missingId;
      }

      SwipeProgressBar progressBar = rootView.findViewById(R.id.vb);
      if (progressBar == null) {
        id = R.id.vb;
        break missingId;
      }

      // levelBar follows the same pattern as moveComments and lessonComplete: the view is required
      // first, then the nested binding is built from it.
      View levelBar = rootView.findViewById(R.id.Mc);
      if (levelBar == null) {
        id = R.id.Mc;
        break missingId;
      }
      LessonsLevelBarViewBinding binding_levelBar = LessonsLevelBarViewBinding.bind(levelBar);

      LinearLayout footer = rootView.findViewById(R.id.Nd);
      if (footer == null) {
        id = R.id.Nd;
        break missingId;
      }

      ImageView iconView = rootView.findViewById(R.id.Pd);
      if (iconView == null) {
        id = R.id.Pd;
        break missingId;
      }

      // loadingBar is a plain ProgressBar, separate from the SwipeProgressBar held in progressBar;
      // both are required.
      ProgressBar loadingBar = rootView.findViewById(R.id.Qd);
      if (loadingBar == null) {
        id = R.id.Qd;
        break missingId;
      }

      RoboTextView captionText = rootView.findViewById(R.id.Rd);
      if (captionText == null) {
        id = R.id.Rd;
        break missingId;
      }

      VideoView videoView = rootView.findViewById(R.id.Sd);
      if (videoView == null) {
        id = R.id.Sd;
        break missingId;
      }

      RoboTextView hintText = rootView.findViewById(R.id.pe);
      if (hintText == null) {
        id = R.id.pe;
        break missingId;
      }

      LinearLayout bottomBar = rootView.findViewById(R.id.qe);
      if (bottomBar == null) {
        id = R.id.qe;
        break missingId;
      }

      // The root cast assumes a FrameLayout. Any other root type throws ClassCastException here,
      // after all lookups have succeeded.
      return new GameLessonsFrameBinding((FrameLayout) rootView, relativeLayout, frameLayout,
          divider, chessBoard, linearLayout, controls, binding_moveComments, binding_hintsTop,
          binding_hintsBottom, binding_lessonComplete, titleText, overlay, imageView, subtitleText,
          progressBar, binding_levelBar, footer, iconView, loadingBar, captionText, videoView,
          hintText, bottomBar);
    }
    // The message carries the resource name of whichever required ID was assigned last, which is
    // the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
