/*
 * Binds the sign-up email layout R.layout.S2 to typed fields for its child views. Inflate inflates
 * the layout and passes the root to bind. Bind checks eight required children in a fixed order and
 * accepts two optional ones, which may be null. The first required view found missing ends binding
 * with a NullPointerException that names its resource id. Otherwise the private constructor
 * receives every reference, and the root is cast to FrameLayout.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboEditText;
import com.cydario.widgets.RoboTextView;

public final class SignUpUserEmailFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PictureView avatarView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RoboEditText emailInput;

  @NonNull
  public final RoboTextView labelView;

  /**
   * Stays null when the layout has no matching LinearLayout, because bind never null-checks this
   * lookup.
   */
  @Nullable
  public final LinearLayout optionalLayout;

  @NonNull
  public final SwipeProgressBar progressBar;

  @NonNull
  public final RoboEditText secondaryInput;

  @NonNull
  public final RoboButton submitButton;

  /**
   * Stored as a plain View with no cast, so any view type with that id is accepted, and null is
   * kept as is.
   */
  @Nullable
  public final View dividerView;

  @NonNull
  public final RoboTextView descriptionView;

  private SignUpUserEmailFrameBinding(@NonNull FrameLayout rootView,
      @NonNull PictureView avatarView, @NonNull RelativeLayout container,
      @NonNull RoboEditText emailInput, @NonNull RoboTextView labelView,
      @Nullable LinearLayout optionalLayout, @NonNull SwipeProgressBar progressBar,
      @NonNull RoboEditText secondaryInput, @NonNull RoboButton submitButton,
      @Nullable View dividerView, @NonNull RoboTextView descriptionView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.emailInput = emailInput;
    this.labelView = labelView;
    this.optionalLayout = optionalLayout;
    this.progressBar = progressBar;
    this.secondaryInput = secondaryInput;
    this.submitButton = submitButton;
    this.dividerView = dividerView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpUserEmailFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpUserEmailFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent only supplies layout params. The manual addView
    // runs only on request, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.S2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpUserEmailFrameBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If both g1 and H2 are absent, the
    // message names g1's resource because g1 is checked first.
    missingId: {
      id = R.id.g1;
      PictureView avatarView = (PictureView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // Optional lookups are made without assigning id, so they cannot change which id a later
      // failure reports.
      View dividerView = rootView.findViewById(R.id.e2);

      id = R.id.H2;
      RoboButton submitButton = (RoboButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      LinearLayout optionalLayout = (LinearLayout) rootView.findViewById(R.id.S2);

      id = R.id.P3;
      RoboEditText emailInput = (RoboEditText) rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.t5;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.g8;
      RoboEditText secondaryInput = (RoboEditText) rootView.findViewById(id);
      if (secondaryInput == null) {
        break missingId;
      }

      id = R.id.vb;
      SwipeProgressBar progressBar = (SwipeProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView labelView = (RoboTextView) rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.Gd;
      RoboTextView descriptionView = (RoboTextView) rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other type throws
      // ClassCastException here, after every child has already been found.
      return new SignUpUserEmailFrameBinding((FrameLayout) rootView, avatarView, container,
          emailInput, labelView, optionalLayout, progressBar, secondaryInput, submitButton,
          dividerView, descriptionView);
    }
    // getResourceName turns the numeric id held in id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
