/*
 * Binds layout O2, a LinearLayout root with an image view under ID f5 and a checkable text view
 * under ID Zb. inflate builds the tree and hands it to bind, which looks up f5 first and Zb second
 * and returns the binding only if both exist.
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
import com.cydario.widgets.RoboCheckedTextView;

public final class SelectionImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoboCheckedTextView label;

  private SelectionImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RoboCheckedTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is off; attaching to parent happens
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.O2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are absent, the message names f5, since the lookups stop at the first miss
      // and id is never advanced to Zb.
      id = R.id.f5;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Zb;
      RoboCheckedTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new SelectionImageItemBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
