/*
 * Binds the daily invite screen: a FrameLayout root holding a chess board, title and subtitle
 * text, a content layout, a progress bar and a side panel, plus several views that may be absent.
 * inflate creates the layout and passes it to bind, which looks up every child in a fixed order.
 * The six required ones must be present or bind throws for the first missing, while the optional
 * ones are stored even when null. Callers may use the required fields directly but must null-check
 * headerLayout, overlayLayout, the panel and controls fields, and notationsView.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.NotationsViewTablet;
import com.cydario.ui.views.PanelInfoGameView;
import com.cydario.ui.views.chess_boards.ChessBoardDailyView;
import com.cydario.ui.views.game_controls.ControlsChallengeView;
import com.cydario.widgets.RelLayout;
import com.cydario.widgets.RoboTextView;

public final class DailyInviteFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final RelativeLayout headerLayout;

  @Nullable
  public final RelLayout overlayLayout;

  @NonNull
  public final ChessBoardDailyView chessBoardView;

  @Nullable
  public final PanelInfoGameView firstPanelView;

  @Nullable
  public final PanelInfoGameView secondPanelView;

  @Nullable
  public final ControlsChallengeView firstControlsView;

  @Nullable
  public final ControlsChallengeView secondControlsView;

  @NonNull
  public final RoboTextView titleView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RoboTextView subtitleView;

  @Nullable
  public final NotationsViewTablet notationsView;

  @NonNull
  public final SwipeProgressBar progressBar;

  /**
   * Required, unlike the panel fields above: bind throws if sidePanelView is missing.
   */
  @NonNull
  public final PanelInfoGameView sidePanelView;

  private DailyInviteFrameBinding(@NonNull FrameLayout rootView,
      @Nullable RelativeLayout headerLayout, @Nullable RelLayout overlayLayout,
      @NonNull ChessBoardDailyView chessBoardView, @Nullable PanelInfoGameView firstPanelView,
      @Nullable PanelInfoGameView secondPanelView,
      @Nullable ControlsChallengeView firstControlsView,
      @Nullable ControlsChallengeView secondControlsView, @NonNull RoboTextView titleView,
      @NonNull RelativeLayout contentLayout, @NonNull RoboTextView subtitleView,
      @Nullable NotationsViewTablet notationsView, @NonNull SwipeProgressBar progressBar,
      @NonNull PanelInfoGameView sidePanelView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.overlayLayout = overlayLayout;
    this.chessBoardView = chessBoardView;
    this.firstPanelView = firstPanelView;
    this.secondPanelView = secondPanelView;
    this.firstControlsView = firstControlsView;
    this.secondControlsView = secondControlsView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.notationsView = notationsView;
    this.progressBar = progressBar;
    this.sidePanelView = sidePanelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyInviteFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyInviteFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the branch below so the frame itself reaches bind. Parent
    // still sets its layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.daily_invite_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyInviteFrameBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out with its id.
    int id;
    // Optional lookups reassign id too, so at a break id always holds the required id that just
    // failed, never an optional one.
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = rootView.findViewById(id);

      id = R.id.overlayLayout;
      RelLayout overlayLayout = rootView.findViewById(id);

      // First required check: if boardView is missing, no later view is looked up and the message
      // names boardView.
      id = R.id.boardView;
      ChessBoardDailyView chessBoardView = rootView.findViewById(id);
      if (chessBoardView == null) {
        break missingId;
      }

      id = R.id.panelInfoView;
      PanelInfoGameView firstPanelView = rootView.findViewById(id);

      id = R.id.panelInfoView;
      PanelInfoGameView secondPanelView = rootView.findViewById(id);

      id = R.id.controlsView;
      ControlsChallengeView firstControlsView = rootView.findViewById(id);

      id = R.id.controlsView;
      ControlsChallengeView secondControlsView = rootView.findViewById(id);

      id = R.id.inviteTitleTxt;
      RoboTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.inviteSubtitleTxt;
      RoboTextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // notationsView is optional. Its lookup sits between required checks, so a missing view here
      // neither stops binding nor changes the reported id.
      id = R.id.notationsView;
      NotationsViewTablet notationsView = rootView.findViewById(id);

      id = R.id.progressBar;
      SwipeProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sidePanelView;
      PanelInfoGameView sidePanelView = rootView.findViewById(id);
      if (sidePanelView == null) {
        break missingId;
      }

      // Reached only once all six required views are found. The cast to FrameLayout throws
      // ClassCastException for any other root.
      return new DailyInviteFrameBinding((FrameLayout) rootView, headerLayout, overlayLayout,
          chessBoardView, firstPanelView, secondPanelView, firstControlsView, secondControlsView,
          titleView, contentLayout, subtitleView, notationsView, progressBar, sidePanelView);
    }
    // With everything present except progressBar, id holds progressBar here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
