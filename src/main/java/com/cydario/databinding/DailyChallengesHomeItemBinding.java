/*
 * Binds a home-screen item for daily challenges: a RelativeLayout root with two FrameLayouts, two
 * ImageViews, a PictureView, and title and subtitle RoboTextViews. inflate creates the layout, and
 * bind resolves all seven children in a fixed order, stopping at the first one missing. The
 * private constructor runs only after every lookup succeeds, so each public field is non-null for
 * the life of the binding. Field names do not match ids: firstImage comes from stateImg and
 * secondImage from badgeImg.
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

public final class DailyChallengesHomeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final PictureView pictureView;

  @NonNull
  public final RoboTextView titleView;

  @NonNull
  public final RoboTextView subtitleView;

  private DailyChallengesHomeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull PictureView pictureView, @NonNull RoboTextView titleView,
      @NonNull RoboTextView subtitleView) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.pictureView = pictureView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyChallengesHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyChallengesHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the RelativeLayout root, while
    // attachToRoot false returns that root. Attaching happens only in the branch below, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.daily_challenges_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyChallengesHomeItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Lookups run frames, images, picture, title, subtitle, and the first null wins. If both
    // stateImg and itemTitleTxt are absent, the message names stateImg.
    missingId: {
      id = R.id.leftFrame;
      FrameLayout leftFrame = rootView.findViewById(id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = rootView.findViewById(id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.stateImg;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.badgeImg;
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

      id = R.id.itemSubtitleTxt;
      RoboTextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException even when every child was found.
      return new DailyChallengesHomeItemBinding((RelativeLayout) rootView, leftFrame, rightFrame,
          firstImage, secondImage, pictureView, titleView, subtitleView);
    }
    // id is the last value assigned before the break, and getResourceName expands it to the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
