/*
 * Binds layout E2: inflate creates it, and bind finds the text view with ID k0 and wraps it with
 * the LinearLayout root. QuickActionItemHorizontalBinding looks up the same ID k0, but its root is
 * a RelativeLayout instead.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class QuickActionItemVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboTextView label;

  private QuickActionItemVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull RoboTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionItemVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.k0;
      RoboTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here even after k0 was found, so this
      // bind accepts only trees whose root is a LinearLayout.
      return new QuickActionItemVerticalBinding((LinearLayout) rootView, label);
    }
    // getResourceName turns the int ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
