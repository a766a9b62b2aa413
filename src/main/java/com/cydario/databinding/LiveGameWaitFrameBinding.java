/*
 * Binds the live-game waiting frame, whose root is a plain View that also serves as the
 * waitingFrame field. bind requires the spacer and the top and bottom info panels, throwing
 * NullPointerException with the missing view's resource name, while the overlay and notations
 * views are looked up without touching id and stored as nullable fields. Callers must null-check
 * overlay and notations before use.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.NotationsViewTablet;
import com.cydario.ui.views.PanelInfoLiveView;

public final class LiveGameWaitFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PanelInfoLiveView bottomPanel;

  @Nullable
  public final NotationsViewTablet notations;

  @Nullable
  public final RelativeLayout overlay;

  @NonNull
  public final View spacer;

  @NonNull
  public final PanelInfoLiveView topPanel;

  @NonNull
  public final View waitingFrame;

  private LiveGameWaitFrameBinding(@NonNull View rootView, @NonNull View waitingFrame,
      @Nullable RelativeLayout overlay, @NonNull View spacer, @NonNull PanelInfoLiveView topPanel,
      @Nullable NotationsViewTablet notations, @NonNull PanelInfoLiveView bottomPanel) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.notations = notations;
    this.overlay = overlay;
    this.spacer = spacer;
    this.topPanel = topPanel;
    this.waitingFrame = waitingFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGameWaitFrameBinding bind(@NonNull View rootView) {
    int id;
    // Optional lookups pass their ID directly instead of through id, so a null result never jumps
    // to the throw and never changes which ID a later failure reports.
    missingId: {
      // Only present in some layout variants, so it may be null
      RelativeLayout overlay = (RelativeLayout) rootView.findViewById(R.id.z1);

      id = R.id.G1;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.P1;
      PanelInfoLiveView topPanel = (PanelInfoLiveView) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // Only present in some layout variants, so it may be null
      NotationsViewTablet notations = (NotationsViewTablet) rootView.findViewById(R.id.M7);

      // If the bottom panel is missing, id is R.id.Sc here, so the message names it even though
      // the optional notations lookup ran in between.
      id = R.id.Sc;
      PanelInfoLiveView bottomPanel = (PanelInfoLiveView) rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      // The waiting frame is the root itself, so waitingFrame and getRoot return the same object.
      View waitingFrame = rootView;

      return new LiveGameWaitFrameBinding(rootView, waitingFrame, overlay, spacer, topPanel,
          notations, bottomPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveGameWaitFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGameWaitFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
