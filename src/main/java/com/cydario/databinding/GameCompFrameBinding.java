/*
 * Holds typed references to the views of one inflated layout: a FrameLayout root with a board, a
 * text view, a content view, a progress bar and several optional views. The static inflate methods
 * build the view tree and hand it to bind, which looks up each child by ID once and stores it in a
 * final field. Callers then reach views through those fields and the whole tree through getRoot.
 * If any of the four required children is absent, bind throws instead of returning a partial
 * binding.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.NotationsView;
import com.cydario.ui.views.NotationsViewTablet;
import com.cydario.ui.views.chess_boards.ChessBoardCompView;
import com.cydario.ui.views.game_controls.ControlsCompView;
import com.cydario.widgets.LinLayout;
import com.cydario.widgets.RoboTextView;

public final class GameCompFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChessBoardCompView chessBoard;

  /**
   * Nullable fields are looked up without a check, so they are null whenever the inflated tree has
   * no view with that ID.
   */
  @Nullable
  public final ControlsCompView controls;

  @NonNull
  public final View contentView;

  @Nullable
  public final LinLayout linLayout;

  @Nullable
  public final NotationsView notations;

  @Nullable
  public final NotationsViewTablet notationsTablet;

  @NonNull
  public final SwipeProgressBar progressBar;

  @Nullable
  public final ControlsCompView secondaryControls;

  @NonNull
  public final RoboTextView textView;

  private GameCompFrameBinding(@NonNull FrameLayout rootView, @NonNull RoboTextView textView,
      @NonNull View contentView, @Nullable LinLayout linLayout, @NonNull ChessBoardCompView chessBoard,
      @Nullable ControlsCompView controls, @Nullable ControlsCompView secondaryControls,
      @Nullable NotationsView notations, @Nullable NotationsViewTablet notationsTablet,
      @NonNull SwipeProgressBar progressBar) {
    this.rootView = rootView;
    this.textView = textView;
    this.contentView = contentView;
    this.linLayout = linLayout;
    this.chessBoard = chessBoard;
    this.controls = controls;
    this.secondaryControls = secondaryControls;
    this.notations = notations;
    this.notationsTablet = notationsTablet;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCompFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCompFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view. Attaching is done by hand just below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.R0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCompFrameBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each required lookup first stores its ID in id. A break therefore leaves id
    // naming the view that was missing, and control skips past the return to the exception.
    missingId: {
      id = R.id.u1;
      RoboTextView textView = rootView.findViewById(R.id.u1);
      if (textView == null) {
        break missingId;
      }

      id = R.id.x1;
      View contentView = rootView.findViewById(R.id.x1);
      if (contentView == null) {
        break missingId;
      }

      LinLayout linLayout = rootView.findViewById(R.id.z1);

      id = R.id.G1;
      ChessBoardCompView chessBoard = rootView.findViewById(R.id.G1);
      if (chessBoard == null) {
        break missingId;
      }

      ControlsCompView controls = rootView.findViewById(R.id.O2);

      ControlsCompView secondaryControls = rootView.findViewById(R.id.O2);

      NotationsView notations = rootView.findViewById(R.id.L7);

      NotationsViewTablet notationsTablet = rootView.findViewById(R.id.M7);

      id = R.id.vb;
      SwipeProgressBar progressBar = rootView.findViewById(R.id.vb);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree whose root is another view type fails
      // with ClassCastException rather than the missing-view exception.
      return new GameCompFrameBinding((FrameLayout) rootView, textView, contentView, linLayout,
          chessBoard, controls, secondaryControls, notations, notationsTablet, progressBar);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
