/*
 * Wraps one item layout with a ConstraintLayout root and ten required child views: five TextViews,
 * two ShapeableImageViews, a ProgressBar, an ImageView and a plain View. inflate creates the view
 * tree and passes it to bind. bind finds each child by id in a fixed order and builds the binding
 * only when all ten are present. Several ids here, such as R.id.x, R.id.C and R.id.o0, are also
 * looked up by VideoDetailsTitleSectionBinding. Each bind searches only below the root it is
 * given, so the shared ids do not clash between separate trees.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class VideoItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView author;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView date;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView playIcon;

  private VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView duration, @NonNull TextView author, @NonNull View divider,
      @NonNull TextView date, @NonNull ShapeableImageView thumbnail,
      @NonNull ProgressBar progressBar, @NonNull ShapeableImageView avatar,
      @NonNull TextView status, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.label = label;
    this.duration = duration;
    this.author = author;
    this.divider = divider;
    this.date = date;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
    this.avatar = avatar;
    this.status = status;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, even though attachToRoot is false;
    // attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order; the first null breaks out with id still set to that view's id, so
    // later ids are never checked.
    missingId: {
      id = R.id.e;
      // findViewById also matches the root itself and returns a generic type, so a view with this
      // id of another type throws ClassCastException on assignment rather than yielding null.
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.s;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.x;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.C;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.D;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.J;
      ShapeableImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.V;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.m0;
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.o0;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.y0;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      return new VideoItemBinding((ConstraintLayout) rootView, label, duration, author, divider,
          date, thumbnail, progressBar, avatar, status, playIcon);
    }
    // Reached only through a break; getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
