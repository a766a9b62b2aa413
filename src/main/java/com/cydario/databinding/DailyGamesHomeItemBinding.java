/*
 * Binds a home-screen item for daily games: a RelativeLayout root with two FrameLayouts, two
 * ImageViews, a PictureView, a required title RoboTextView and two optional RoboTextViews. inflate
 * builds the layout and hands it to bind, which checks six children and throws for the first one
 * missing. It then stores the two optional lookups as they come, so detailView and footerView may
 * be null while every other field is non-null.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.RoboTextView;

public final class DailyGamesHomeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final PictureView pictureView;

  @NonNull
  public final RoboTextView titleView;

  /**
   * Null when the inflated layout has no matching view, so callers must check before use.
   */
  @Nullable
  public final RoboTextView detailView;

  @Nullable
  public final RoboTextView footerView;

  private DailyGamesHomeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull PictureView pictureView, @NonNull RoboTextView titleView,
      @Nullable RoboTextView detailView, @Nullable RoboTextView footerView) {
    this.rootView = rootView;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.pictureView = pictureView;
    this.titleView = titleView;
    this.detailView = detailView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyGamesHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGamesHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root, not parent, comes back for bind. The
    // manual addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.daily_games_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyGamesHomeItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Required checks run in order: frames, marker and state images, picture, title. With both
    // bottomFrame and pictureView absent, the message names bottomFrame.
    missingId: {
      id = R.id.leftFrame;
      FrameLayout topFrame = rootView.findViewById(id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = rootView.findViewById(id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.markerImg;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.stateImg;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.pictureView;
      PictureView pictureView = rootView.findViewById(id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.itemTitleTxt;
      RoboTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // No null check here: a layout without this view still binds, and the field is left null.
      id = R.id.itemSubtitleTxt;
      RoboTextView detailView = rootView.findViewById(id);

      id = R.id.itemSubtitleTxt;
      RoboTextView footerView = rootView.findViewById(id);

      // Only required views are guaranteed non-null at this point. The cast to RelativeLayout
      // throws ClassCastException for any other root type.
      return new DailyGamesHomeItemBinding((RelativeLayout) rootView, topFrame, bottomFrame,
          firstImage, secondImage, pictureView, titleView, detailView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
