/*
 * Gives typed access to the child views of an inflated tree whose root is a FrameLayout. bind does
 * the work: it looks up each child by resource id, stops at the first required child that is
 * absent and throws a NullPointerException naming that id, and otherwise hands every reference to
 * the private constructor. inflate and inflateAndAttach inflate R.layout.V0 and then call bind, so
 * all three entry points run the same checks. Fields marked @Nullable are never checked and hold
 * null when their child is not in the tree.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.PanelInfoTacticsView;
import com.cydario.ui.views.chess_boards.ChessBoardTacticsView;
import com.cydario.ui.views.game_controls.ControlsTacticsView;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

/**
 * The constructor is private, so every instance comes from bind. All fields are final and set
 * once, so the references never change after binding.
 */
public final class GameTacticsFrameBinding implements ViewBinding {
    @NonNull
    public final View overlayView;
    @Nullable
    public final FrameLayout boardContainer;
    @Nullable
    public final ChessBoardTacticsView boardView;
    @Nullable
    public final ChessBoardTacticsView secondBoardView;
    @NonNull
    public final View divider;
    @NonNull
    public final ControlsTacticsView controlsView;
    @Nullable
    public final FrameLayout progressContainer;
    @NonNull
    public final RoboTextView titleText;
    @NonNull
    public final RoboTextView subtitleText;
    @Nullable
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView middleImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RoboButton actionButton;
    @NonNull
    public final SwipeProgressBar progressBar;
    @Nullable
    public final LinearLayout infoLayout;
    @Nullable
    public final PanelInfoTacticsView infoPanel;
    @Nullable
    public final PanelInfoTacticsView infoPanelAlt;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RoboTextView statusText;
    /**
     * The view passed to bind, returned by getRoot. The cast in bind throws ClassCastException if
     * the root is not a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The parameter order does not follow the field order: progressContainer comes after
     * iconRight, and statusText comes before contentLayout. A call must match this signature, not
     * the field list.
     */
    private GameTacticsFrameBinding(
        FrameLayout rootView,
        View overlayView,
        FrameLayout boardContainer,
        ChessBoardTacticsView boardView,
        ChessBoardTacticsView secondBoardView,
        View divider,
        ControlsTacticsView controlsView,
        RoboTextView titleText,
        RoboTextView subtitleText,
        LinearLayout actionsLayout,
        ImageView iconLeft,
        ImageView iconRight,
        FrameLayout progressContainer,
        ImageView topImage,
        ImageView middleImage,
        ImageView bottomImage,
        LinearLayout footerLayout,
        RoboButton actionButton,
        SwipeProgressBar progressBar,
        LinearLayout infoLayout,
        PanelInfoTacticsView infoPanel,
        PanelInfoTacticsView infoPanelAlt,
        RoboTextView statusText,
        RelativeLayout contentLayout
    ) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.boardContainer = boardContainer;
        this.boardView = boardView;
        this.secondBoardView = secondBoardView;
        this.divider = divider;
        this.controlsView = controlsView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionsLayout = actionsLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.progressContainer = progressContainer;
        this.topImage = topImage;
        this.middleImage = middleImage;
        this.bottomImage = bottomImage;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.infoLayout = infoLayout;
        this.infoPanel = infoPanel;
        this.infoPanelAlt = infoPanelAlt;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static GameTacticsFrameBinding bind(@NonNull View rootView) {
        // Holds the id of the first required view found missing. It is read only after a break out
        // of the labeled block below.
        int id;
        // Each required lookup that returns null stores its id and breaks out of this block, which
        // skips the return. Reaching the return means every required view was found.
        missingId: {
            View overlayView = rootView.findViewById(R.id.x1);
            if (overlayView == null) {
                id = R.id.x1;
                break missingId;
            }
            // Optional lookups like this one have no null check, so a missing view gives a null
            // field instead of an exception.
            FrameLayout boardContainer = rootView.findViewById(R.id.z1);
            ChessBoardTacticsView boardView = rootView.findViewById(R.id.G1);
            ChessBoardTacticsView secondBoardView = rootView.findViewById(R.id.G1);
            // Checks run top to bottom, so the reported id is the first missing one in this order.
            // For example, if both R.id.e2 and R.id.Q6 are absent, the message names R.id.e2.
            View divider = rootView.findViewById(R.id.e2);
            if (divider == null) {
                id = R.id.e2;
                break missingId;
            }
            ControlsTacticsView controlsView = rootView.findViewById(R.id.O2);
            if (controlsView == null) {
                id = R.id.O2;
                break missingId;
            }
            RoboTextView titleText = rootView.findViewById(R.id.Q6);
            if (titleText == null) {
                id = R.id.Q6;
                break missingId;
            }
            RoboTextView subtitleText = rootView.findViewById(R.id.R6);
            if (subtitleText == null) {
                id = R.id.R6;
                break missingId;
            }
            LinearLayout actionsLayout = rootView.findViewById(R.id.S6);
            ImageView iconLeft = rootView.findViewById(R.id.r8);
            if (iconLeft == null) {
                id = R.id.r8;
                break missingId;
            }
            ImageView iconRight = rootView.findViewById(R.id.Q8);
            if (iconRight == null) {
                id = R.id.Q8;
                break missingId;
            }
            FrameLayout progressContainer = rootView.findViewById(R.id.T9);
            ImageView topImage = rootView.findViewById(R.id.Ya);
            if (topImage == null) {
                id = R.id.Ya;
                break missingId;
            }
            ImageView middleImage = rootView.findViewById(R.id.Za);
            if (middleImage == null) {
                id = R.id.Za;
                break missingId;
            }
            ImageView bottomImage = rootView.findViewById(R.id.ab);
            if (bottomImage == null) {
                id = R.id.ab;
                break missingId;
            }
            LinearLayout footerLayout = rootView.findViewById(R.id.bb);
            if (footerLayout == null) {
                id = R.id.bb;
                break missingId;
            }
            RoboButton actionButton = rootView.findViewById(R.id.gb);
            if (actionButton == null) {
                id = R.id.gb;
                break missingId;
            }
            SwipeProgressBar progressBar = rootView.findViewById(R.id.vb);
            if (progressBar == null) {
                id = R.id.vb;
                break missingId;
            }
            LinearLayout infoLayout = rootView.findViewById(R.id.Nc);
            PanelInfoTacticsView infoPanel = rootView.findViewById(R.id.Sc);
            PanelInfoTacticsView infoPanelAlt = rootView.findViewById(R.id.Sc);
            RoboTextView statusText = rootView.findViewById(R.id.pe);
            if (statusText == null) {
                id = R.id.pe;
                break missingId;
            }
            RelativeLayout contentLayout = rootView.findViewById(R.id.qe);
            if (contentLayout == null) {
                id = R.id.qe;
                break missingId;
            }
            // Reached only when all required lookups succeeded. The optional references passed
            // here may still be null.
            return new GameTacticsFrameBinding((FrameLayout) rootView, overlayView, boardContainer, boardView, secondBoardView, divider, controlsView, titleText, subtitleText, actionsLayout, iconLeft, iconRight, progressContainer, topImage, middleImage, bottomImage, footerLayout, actionButton, progressBar, infoLayout, infoPanel, infoPanelAlt, statusText, contentLayout);
        }
        // Turns the numeric id into its resource name so the message reads "Missing required view
        // with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as inflateAndAttach(inflater, null, false). With no parent, the inflated root gets no
     * layout params from a container.
     */
    @NonNull
    public static GameTacticsFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GameTacticsFrameBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Inflation always passes false so the inflater returns the layout's own root, which bind
        // needs. When a viewGroup is given, it still supplies layout params, and attaching is done
        // by hand below.
        View v = inflater.inflate(R.layout.V0, viewGroup, false);
        // With attachToRoot true and a null viewGroup, addView throws NullPointerException, so
        // pass a parent whenever attaching.
        if (attachToRoot) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    /**
     * Returns the same view that bind received.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
