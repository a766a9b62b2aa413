/*
 * Binds a ConstraintLayout root with ten required children: three plain Views, five TextViews and
 * two MaterialButtons. inflate builds the tree from its layout and passes the root to bind. bind
 * resolves each child by id in a fixed order and returns a binding only when all ten are found.
 * VideoSearchBottomSheetSearchSectionBinding calls bind on a nested view of its own tree, so this
 * class is also used without inflate. The buttons are exposed only as fields; nothing here sets
 * listeners or text.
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
import com.google.android.material.button.MaterialButton;

public final class VideoSearchBottomSheetSearchBottomBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextView hintText;

  private VideoSearchBottomSheetSearchBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topDivider, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View middleDivider, @NonNull TextView labelText, @NonNull View bottomDivider,
      @NonNull TextView captionText, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton searchButton, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.middleDivider = middleDivider;
    this.labelText = labelText;
    this.bottomDivider = bottomDivider;
    this.captionText = captionText;
    this.cancelButton = cancelButton;
    this.searchButton = searchButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchBottomSheetSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchBottomSheetSearchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchBottomSheetSearchBottomBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the first five views are found and the R.id.K lookup returns null, the break
    // leaves id at R.id.K, so the message names that view and the remaining four are never
    // searched.
    missingId: {
      id = R.id.b;
      // The three divider fields are found as plain View, so any view type carrying the id is
      // accepted.
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.c;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.h;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.m;
      View middleDivider = rootView.findViewById(id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.n;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.K;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.L;
      TextView captionText = rootView.findViewById(id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.Y;
      // A view with this id that is not a MaterialButton throws ClassCastException here, not the
      // NullPointerException below.
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.f0;
      MaterialButton searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.j0;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The root's type is not checked before this point, so a root that is not a ConstraintLayout
      // passes every lookup and then fails on this cast.
      return new VideoSearchBottomSheetSearchBottomBinding((ConstraintLayout) rootView, topDivider,
          titleText, subtitleText, middleDivider, labelText, bottomDivider, captionText,
          cancelButton, searchButton, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
