/*
 * Binds the views of a layout with a ConstraintLayout root: a scroll view, a frame container, a
 * video view, a progress bar and two nested sub-layouts, each wrapped in its own binding. inflate
 * builds the tree and hands its root to bind. bind resolves the children one by one and stops at
 * the first missing id with a NullPointerException naming it. The nested bindings are built from
 * the child views found here, so a failure inside them propagates from their own bind call.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class ActivityVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final VideoOverlayBinding videoOverlay;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoDetailsBinding videoDetails;

  private ActivityVideoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull FrameLayout container,
      @NonNull VideoOverlayBinding videoOverlay, @NonNull VideoView videoView,
      @NonNull ProgressBar progressBar, @NonNull VideoDetailsBinding videoDetails) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.container = container;
    this.videoOverlay = videoOverlay;
    this.videoView = videoView;
    this.progressBar = progressBar;
    this.videoDetails = videoDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every null check jump to one shared error path. id is reassigned before each
    // lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.A;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.P;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Q;
      // Found as a plain View and then handed to VideoOverlayBinding.bind, which receives this
      // child as its own root.
      View videoOverlay = rootView.findViewById(id);
      if (videoOverlay == null) {
        break missingId;
      }
      VideoOverlayBinding binding_videoOverlay = VideoOverlayBinding.bind(videoOverlay);

      id = R.id.U;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.V;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.u0;
      View videoDetails = rootView.findViewById(id);
      if (videoDetails == null) {
        break missingId;
      }
      // Same pattern as the overlay: the nested binding is made from the found child view, and any
      // exception from its bind propagates unchanged.
      VideoDetailsBinding binding_videoDetails = VideoDetailsBinding.bind(videoDetails);

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivityVideoDetailsBinding((ConstraintLayout) rootView, scrollView, container,
          binding_videoOverlay, videoView, progressBar, binding_videoDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
