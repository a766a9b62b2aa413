/*
 * Binds the live-game layout to typed fields: a board, info panels, control bars, a draw-offer
 * control, notation lists and a footer. Unlike the other bindings here, the root may be any View,
 * and contentView is simply that root rather than a looked-up child. inflate builds the tree and
 * defers to bind, which resolves three required children in order and throws an exception naming
 * the first absent one. All other lookups may yield null.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.NotationsView;
import com.cydario.ui.views.NotationsViewTablet;
import com.cydario.ui.views.PanelInfoLiveView;
import com.cydario.ui.views.chess_boards.ChessBoardLiveView;
import com.cydario.ui.views.game_controls.ControlsLiveView;
import com.cydario.ui.views.game_controls.DrawOfferControlsView;
import com.cydario.widgets.LinLayout;

public final class GameLiveFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChessBoardLiveView chessBoard;

  @Nullable
  public final PanelInfoLiveView topPanel;

  @Nullable
  public final PanelInfoLiveView bottomPanel;

  @Nullable
  public final ControlsLiveView topControls;

  @Nullable
  public final ControlsLiveView bottomControls;

  @NonNull
  public final DrawOfferControlsView drawOfferControls;

  /**
   * Always the same object as the root. It never comes from findViewById, so it cannot be null.
   */
  @NonNull
  public final View contentView;

  @Nullable
  public final LinearLayout footer;

  @Nullable
  public final LinLayout linLayout;

  @NonNull
  public final PanelInfoLiveView extraPanel;

  @Nullable
  public final NotationsView notations;

  @Nullable
  public final NotationsViewTablet notationsTablet;

  private GameLiveFrameBinding(@NonNull View rootView, @NonNull View contentView,
      @Nullable LinLayout linLayout, @NonNull ChessBoardLiveView chessBoard,
      @Nullable PanelInfoLiveView topPanel, @Nullable PanelInfoLiveView bottomPanel,
      @Nullable ControlsLiveView topControls, @Nullable ControlsLiveView bottomControls,
      @NonNull DrawOfferControlsView drawOfferControls, @Nullable NotationsView notations,
      @Nullable NotationsViewTablet notationsTablet, @NonNull PanelInfoLiveView extraPanel,
      @Nullable LinearLayout footer) {
    this.rootView = rootView;
    this.chessBoard = chessBoard;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.topControls = topControls;
    this.bottomControls = bottomControls;
    this.drawOfferControls = drawOfferControls;
    this.contentView = contentView;
    this.footer = footer;
    this.linLayout = linLayout;
    this.extraPanel = extraPanel;
    this.notations = notations;
    this.notationsTablet = notationsTablet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLiveFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLiveFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.U0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLiveFrameBinding bind(@NonNull View rootView) {
    // contentView aliases rootView instead of being found by ID, so no lookup below can fail for
    // it.
    View contentView = rootView;

    // linLayout is resolved before the labeled block because it is optional and has no failure
    // path.
    LinLayout linLayout = rootView.findViewById(R.id.z1);

    int id;
    // Each required check assigns id inside its null branch and then breaks, so id is read only
    // after one of those assignments.
    missingId: {
      ChessBoardLiveView chessBoard = rootView.findViewById(R.id.G1);
      if (chessBoard == null) {
        id = R.id.G1;
        break missingId;
      }

      PanelInfoLiveView topPanel = rootView.findViewById(R.id.P1);

      PanelInfoLiveView bottomPanel = rootView.findViewById(R.id.P1);

      ControlsLiveView topControls = rootView.findViewById(R.id.O2);

      ControlsLiveView bottomControls = rootView.findViewById(R.id.O2);

      DrawOfferControlsView drawOfferControls = rootView.findViewById(R.id.H3);
      if (drawOfferControls == null) {
        id = R.id.H3;
        break missingId;
      }

      NotationsView notations = rootView.findViewById(R.id.L7);

      NotationsViewTablet notationsTablet = rootView.findViewById(R.id.M7);

      PanelInfoLiveView extraPanel = rootView.findViewById(R.id.Sc);
      if (extraPanel == null) {
        id = R.id.Sc;
        break missingId;
      }

      // footer is optional and looked up after all required views, so its absence never triggers
      // the exception.
      LinearLayout footer = rootView.findViewById(R.id.Tc);

      // Arguments are passed in lookup order, which differs from field order; keep positions
      // aligned when adding a view.
      return new GameLiveFrameBinding(rootView, contentView, linLayout, chessBoard, topPanel,
          bottomPanel, topControls, bottomControls, drawOfferControls, notations, notationsTablet,
          extraPanel, footer);
    }
    // Reached only by a break, with id naming the missing board, draw-offer control or extra
    // panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
