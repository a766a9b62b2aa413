/*
 * Binds layout D2, a RelativeLayout holding one text view found by ID k0. inflate creates the
 * tree, optionally adds it to a parent, and hands it to bind, which throws a NullPointerException
 * naming k0 if that view is absent.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class QuickActionItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoboTextView label;

  private QuickActionItemHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RoboTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; a non-null
    // parent still shapes its layout params, and attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.D2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.k0;
      RoboTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after the label is found, so a layout without k0 reports the missing
      // ID before any cast can fail.
      return new QuickActionItemHorizontalBinding((RelativeLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
