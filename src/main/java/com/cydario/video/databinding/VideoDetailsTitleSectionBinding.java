/*
 * Holds references to the five required child views of one inflated layout whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, the only
 * place an instance is created. bind can also be called directly on a tree that already exists. It
 * looks the children up one at a time and throws at the first one it cannot find, naming that
 * view's resource.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class VideoDetailsTitleSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView date;

  private VideoDetailsTitleSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull View divider, @NonNull ShapeableImageView thumbnail,
      @NonNull TextView subtitle, @NonNull TextView date) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.thumbnail = thumbnail;
    this.subtitle = subtitle;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsTitleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsTitleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; the add happens below, and needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsTitleSectionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break names the first missing view: if title is found but
    // the R.id.C lookup returns null, the message names R.id.C.
    missingId: {
      id = R.id.x;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.C;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.J;
      ShapeableImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.M;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.o0;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even after every lookup
      // succeeded.
      return new VideoDetailsTitleSectionBinding((ConstraintLayout) rootView, title, divider,
          thumbnail, subtitle, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
