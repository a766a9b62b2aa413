/*
 * Gives typed access to a game analysis layout that may differ between configurations. Only the
 * chess board and the side panel are required. Every field marked Nullable is looked up without a
 * check and is left null when the inflated layout lacks its id. The root is held as a plain View,
 * and the same object is also exposed as contentView. inflate builds the tree and calls bind,
 * which throws only when one of the two required views is missing.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.NotationsView;
import com.cydario.ui.views.NotationsViewTablet;
import com.cydario.ui.views.PanelInfoGameView;
import com.cydario.ui.views.chess_boards.ChessBoardAnalysisView;
import com.cydario.ui.views.game_controls.ControlsAnalysisView;
import com.cydario.widgets.LinLayout;

public final class GameAnalysisFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind passes rootView for both this field and the root, so contentView and getRoot() return the
   * same view.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final ChessBoardAnalysisView chessBoard;

  /**
   * This field and every other Nullable field here can be null after a successful bind, so callers
   * must check before use.
   */
  @Nullable
  public final ControlsAnalysisView bottomControls;

  @Nullable
  public final PanelInfoGameView bottomPanel;

  @Nullable
  public final LinLayout layout;

  @Nullable
  public final NotationsView notations;

  @Nullable
  public final NotationsViewTablet notationsTablet;

  @NonNull
  public final PanelInfoGameView sidePanel;

  @Nullable
  public final ControlsAnalysisView topControls;

  @Nullable
  public final PanelInfoGameView topPanel;

  /**
   * Parameter order differs from bind's lookup order. rootView arrives twice, once as the root and
   * once as contentView.
   */
  private GameAnalysisFrameBinding(@NonNull View rootView, @NonNull View contentView,
      @NonNull ChessBoardAnalysisView chessBoard, @Nullable ControlsAnalysisView bottomControls,
      @Nullable PanelInfoGameView bottomPanel, @Nullable LinLayout layout,
      @Nullable NotationsView notations, @Nullable NotationsViewTablet notationsTablet,
      @NonNull PanelInfoGameView sidePanel, @Nullable ControlsAnalysisView topControls,
      @Nullable PanelInfoGameView topPanel) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.chessBoard = chessBoard;
    this.bottomControls = bottomControls;
    this.bottomPanel = bottomPanel;
    this.layout = layout;
    this.notations = notations;
    this.notationsTablet = notationsTablet;
    this.sidePanel = sidePanel;
    this.topControls = topControls;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAnalysisFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameAnalysisFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params; added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameAnalysisFrameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // This lookup happens before the labeled block and is never checked, so it can leave layout
    // null but can never cause the exception.
    LinLayout layout = rootView.findViewById(R.id.z1);
    // Only two lookups can break out of this block: the chess board and the side panel.
    missingId: {
      id = R.id.G1;
      ChessBoardAnalysisView chessBoard = rootView.findViewById(id);
      if (chessBoard == null) {
        break missingId;
      }

      // id is still assigned for optional lookups, but a null result does not break. id matters
      // only when one of the two checked lookups fails.
      id = R.id.O2;
      ControlsAnalysisView bottomControls = rootView.findViewById(id);

      id = R.id.P1;
      PanelInfoGameView bottomPanel = rootView.findViewById(id);

      id = R.id.L7;
      NotationsView notations = rootView.findViewById(id);

      id = R.id.M7;
      NotationsViewTablet notationsTablet = rootView.findViewById(id);

      // The side panel is the second required view. If it is missing, id holds its id, and the
      // optional lookups before it have no effect on the message.
      id = R.id.Sc;
      PanelInfoGameView sidePanel = rootView.findViewById(id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.O2;
      ControlsAnalysisView topControls = rootView.findViewById(id);

      id = R.id.P1;
      PanelInfoGameView topPanel = rootView.findViewById(id);

      // There is no cast here, because the root is stored as a plain View, so any root type is
      // accepted.
      return new GameAnalysisFrameBinding(rootView, rootView, chessBoard, bottomControls,
          bottomPanel, layout, notations, notationsTablet, sidePanel, topControls, topPanel);
    }
    // Reached only through a break, so id names either the chess board or the side panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
