/*
 * Binds layout G2: a LinearLayout root holding two image views and an inner LinearLayout. bind
 * looks them up in the order Q0, R0, Yc and builds the binding only when all three are found,
 * while inflate builds the tree and can first add it to a parent.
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

public final class QuickPopupHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Arguments come in field order, firstIcon, container, secondIcon, not in the lookup order used
   * in bind, so any reordering here must be matched at the call in bind.
   */
  private QuickPopupHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstIcon, @NonNull LinearLayout container,
      @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.container = container;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPopupHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPopupHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPopupHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stops at the first missing ID; if Q0 and R0 exist but Yc does not, id holds Yc when the
      // block breaks, and that name goes into the message.
      id = R.id.Q0;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.R0;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.Yc;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new QuickPopupHorizontalBinding((LinearLayout) rootView, firstIcon, container,
          secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
