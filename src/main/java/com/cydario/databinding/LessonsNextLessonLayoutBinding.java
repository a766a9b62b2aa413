/*
 * Binds the next-lesson layout, a ConstraintLayout root holding title and subtitle text, two
 * buttons and an embedded video thumbnail. bind resolves each required child in order, wraps the
 * thumbnail view in its own VideoThumbnailViewBinding, and throws NullPointerException naming the
 * first missing ID; the inflate overloads create the tree and delegate to bind. The thumbnail is
 * exposed as a nested binding, so callers reach its inner views through videoThumbnail rather than
 * a raw View.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class LessonsNextLessonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RoboTextView subtitleText;

  @NonNull
  public final RoboTextView titleText;

  @NonNull
  public final VideoThumbnailViewBinding videoThumbnail;

  private LessonsNextLessonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoboTextView titleText, @NonNull RoboTextView subtitleText,
      @NonNull ConstraintLayout container, @NonNull Button primaryButton,
      @NonNull VideoThumbnailViewBinding videoThumbnail, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonsNextLessonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.C5;
      RoboTextView titleText = (RoboTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.E7;
      RoboTextView subtitleText = (RoboTextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Container is the root view itself, so unlike the other fields it cannot be missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.j9;
      Button primaryButton = (Button) rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.zc;
      // Kept as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind call below.
      View videoThumbnail = rootView.findViewById(id);
      if (videoThumbnail == null) {
        break missingId;
      }
      // This nested bind runs before the secondary button lookup, so anything it throws surfaces
      // before R.id.ld is ever checked.
      VideoThumbnailViewBinding binding_videoThumbnail = VideoThumbnailViewBinding.bind(videoThumbnail);

      id = R.id.ld;
      Button secondaryButton = (Button) rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new LessonsNextLessonLayoutBinding((ConstraintLayout) rootView, titleText, subtitleText,
          container, primaryButton, binding_videoThumbnail, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LessonsNextLessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonsNextLessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent is passed only so the root gets
    // layout params from it.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
