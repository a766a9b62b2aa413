/*
 * Binds a FrameLayout-rooted board layout to typed fields: info panels, control bars, a draw-offer
 * control, notation lists, a picture view and a progress bar. inflate builds the tree and
 * delegates to bind, which finds every child by ID in a single pass. Five children are mandatory,
 * and bind raises an exception naming the first one that is absent. The rest become null fields
 * when the tree lacks them.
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
import com.cydario.backend.image_load.PictureView;
import com.cydario.ui.views.NotationsView;
import com.cydario.ui.views.NotationsViewTablet;
import com.cydario.ui.views.PanelInfoGameView;
import com.cydario.ui.views.chess_boards.ChessBoardDailyView;
import com.cydario.ui.views.game_controls.ControlsDailyView;
import com.cydario.ui.views.game_controls.DrawOfferControlsView;
import com.cydario.widgets.MyFrameLayout;

public final class GameDailyFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChessBoardDailyView chessBoard;

  @Nullable
  public final PanelInfoGameView topPanel;

  @Nullable
  public final PanelInfoGameView bottomPanel;

  @Nullable
  public final ControlsDailyView topControls;

  @Nullable
  public final ControlsDailyView bottomControls;

  @Nullable
  public final MyFrameLayout frameLayout;

  @NonNull
  public final DrawOfferControlsView drawOfferControls;

  @NonNull
  public final View headerView;

  @Nullable
  public final View optionalView;

  @Nullable
  public final PictureView pictureView;

  @NonNull
  public final PanelInfoGameView extraPanel;

  @Nullable
  public final NotationsView notations;

  @Nullable
  public final NotationsViewTablet notationsTablet;

  @NonNull
  public final SwipeProgressBar progressBar;

  /**
   * Parameters follow the order in which bind finds the views, not the order of the field
   * declarations, so arguments must be passed positionally in that lookup order.
   */
  private GameDailyFrameBinding(@NonNull FrameLayout rootView, @NonNull View headerView,
      @Nullable View optionalView, @Nullable PictureView pictureView,
      @NonNull ChessBoardDailyView chessBoard, @Nullable PanelInfoGameView topPanel,
      @Nullable PanelInfoGameView bottomPanel, @Nullable ControlsDailyView topControls,
      @Nullable ControlsDailyView bottomControls, @NonNull DrawOfferControlsView drawOfferControls,
      @Nullable MyFrameLayout frameLayout, @Nullable NotationsView notations,
      @Nullable NotationsViewTablet notationsTablet, @NonNull SwipeProgressBar progressBar,
      @NonNull PanelInfoGameView extraPanel) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.optionalView = optionalView;
    this.pictureView = pictureView;
    this.chessBoard = chessBoard;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.topControls = topControls;
    this.bottomControls = bottomControls;
    this.drawOfferControls = drawOfferControls;
    this.frameLayout = frameLayout;
    this.notations = notations;
    this.notationsTablet = notationsTablet;
    this.progressBar = progressBar;
    this.extraPanel = extraPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDailyFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDailyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Adding to it happens below and
    // only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDailyFrameBinding bind(@NonNull View rootView) {
    // Each check sets id only inside its null branch, so id is assigned exactly once, right before
    // the break that leaves the block.
    int id;
    missingId: {
      // headerView is required even though its type is plain View; any view carrying this ID
      // satisfies the check.
      View headerView = rootView.findViewById(R.id.x1);
      if (headerView == null) {
        id = R.id.x1;
        break missingId;
      }

      View optionalView = rootView.findViewById(R.id.z1);

      // Optional lookups have no null check and pass a possibly null reference straight into the
      // constructor.
      PictureView pictureView = rootView.findViewById(R.id.D1);

      ChessBoardDailyView chessBoard = rootView.findViewById(R.id.G1);
      if (chessBoard == null) {
        id = R.id.G1;
        break missingId;
      }

      PanelInfoGameView topPanel = rootView.findViewById(R.id.P1);

      PanelInfoGameView bottomPanel = rootView.findViewById(R.id.P1);

      ControlsDailyView topControls = rootView.findViewById(R.id.O2);

      ControlsDailyView bottomControls = rootView.findViewById(R.id.O2);

      DrawOfferControlsView drawOfferControls = rootView.findViewById(R.id.H3);
      if (drawOfferControls == null) {
        id = R.id.H3;
        break missingId;
      }

      MyFrameLayout frameLayout = rootView.findViewById(R.id.K7);

      NotationsView notations = rootView.findViewById(R.id.L7);

      NotationsViewTablet notationsTablet = rootView.findViewById(R.id.M7);

      SwipeProgressBar progressBar = rootView.findViewById(R.id.vb);
      if (progressBar == null) {
        id = R.id.vb;
        break missingId;
      }

      // extraPanel is checked last, so if both it and an earlier required view are missing, the
      // message names the earlier one.
      PanelInfoGameView extraPanel = rootView.findViewById(R.id.Sc);
      if (extraPanel == null) {
        id = R.id.Sc;
        break missingId;
      }

      // The unconditional cast means bind throws ClassCastException rather than the missing-view
      // exception when the root is not a FrameLayout.
      return new GameDailyFrameBinding((FrameLayout) rootView, headerView, optionalView, pictureView,
          chessBoard, topPanel, bottomPanel, topControls, bottomControls, drawOfferControls,
          frameLayout, notations, notationsTablet, progressBar, extraPanel);
    }
    // Reached only through a break. id then holds the ID of the first required view found missing,
    // rendered here as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
