/*
 * Binds the slow-chess game screen: two PlayerInfoView rows around a ChessBoardView inside a
 * LinearLayout root. bind looks up opponentView, chessboardView and playerView in that order and
 * builds the binding only when all three exist; otherwise it throws naming the first absent id.
 */
package com.cydario.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.lcc.newlcc.presentation.challenge.PlayerInfoView;
import com.dorvolio.chessboard.v2.ChessBoardView;

/**
 * Binding for layout fragment_slow_chess: the board between the opponent above and the player
 * below, all required.
 */
public final class FragmentSlowChessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * opponentView and playerView share the PlayerInfoView type, so only their ids tell them apart;
   * swapping the ids in the layout would swap them here without any error.
   */
  @NonNull
  public final PlayerInfoView opponentView;

  @NonNull
  public final ChessBoardView chessboardView;

  @NonNull
  public final PlayerInfoView playerView;

  private FragmentSlowChessBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerInfoView opponentView, @NonNull ChessBoardView chessboardView,
      @NonNull PlayerInfoView playerView) {
    this.rootView = rootView;
    this.opponentView = opponentView;
    this.chessboardView = chessboardView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlowChessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.opponentView;
      PlayerInfoView opponentView = rootView.findViewById(id);
      if (opponentView == null) {
        break missingId;
      }

      id = R.id.chessboardView;
      ChessBoardView chessboardView = rootView.findViewById(id);
      if (chessboardView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerInfoView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new FragmentSlowChessBinding((LinearLayout) rootView, opponentView, chessboardView,
          playerView);
    }
    // The name comes from the id the lookups stopped at, e.g. R.id.playerView when only the third
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
