/*
 * Binds the user-type option layout R.layout.T2 to typed references. Inflate inflates it and calls
 * bind. Bind first makes one optional lookup and then checks four required children in order,
 * stopping at the first missing one. A missing required view ends binding with a
 * NullPointerException that names its resource id. Unlike the other bindings here, the root is
 * kept as a plain View without a cast.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class SignUpUserTypeFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RoboTextView labelView;

  @NonNull
  public final LinearLayout optionLayout;

  /**
   * Null when the layout has no view with id e2. Bind keeps whatever the lookup returns.
   */
  @Nullable
  public final View optionalView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  private SignUpUserTypeFrameBinding(@NonNull View rootView, @NonNull ImageView iconView,
      @NonNull RoboTextView labelView, @NonNull LinearLayout optionLayout,
      @Nullable View optionalView, @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.optionLayout = optionLayout;
    this.optionalView = optionalView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact view given to bind. No cast is applied, so bind accepts a root of any
    // type.
    return rootView;
  }

  @NonNull
  public static SignUpUserTypeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpUserTypeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.T2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpUserTypeFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This optional lookup runs before any id is assigned, so on its own it never leads to the
      // exception path.
      View optionalView = rootView.findViewById(R.id.e2);

      id = R.id.E2;
      LinearLayout optionLayout = (LinearLayout) rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.t5;
      // Only presence is checked here. The result stays a plain View, so this id may belong to any
      // view type.
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView labelView = (RoboTextView) rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      return new SignUpUserTypeFrameBinding(rootView, iconView, labelView, optionLayout,
          optionalView, firstDivider, rootView);
    }
    // Only a break reaches this point. id then holds the last required id assigned, for example
    // R.id.t5 when E2 and s5 were found but t5 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
