/*
 * Gives typed access to a promotion dialog layout with a LinearLayout root and four
 * RoboImageButton fields. The one-argument inflate delegates to the three-argument one with no
 * parent; that one inflates the layout and passes the root to bind. bind looks up the buttons one
 * at a time and stops at the first missing one, so the error reports only that id even when later
 * ones are missing too.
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
import com.cydario.widgets.RoboImageButton;

public final class DialogPiecePromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboImageButton firstButton;

  @NonNull
  public final RoboImageButton secondButton;

  @NonNull
  public final RoboImageButton thirdButton;

  @NonNull
  public final RoboImageButton fourthButton;

  /**
   * Receives only views that bind has already checked. The public final fields never change after
   * construction.
   */
  private DialogPiecePromotionBinding(@NonNull LinearLayout rootView,
      @NonNull RoboImageButton firstButton, @NonNull RoboImageButton secondButton,
      @NonNull RoboImageButton thirdButton, @NonNull RoboImageButton fourthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPiecePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned detached; the
    // caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPiecePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false means the inflater builds layout params from parent
    // without adding the view. Adding is done separately, only when attachToParent is set.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPiecePromotionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the id that failed. For
    // example, if the third lookup returns null, the message names the third id even though the
    // first two succeeded.
    missingId: {
      id = R.id.r1;
      RoboImageButton firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.u5;
      RoboImageButton secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.S8;
      RoboImageButton thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.q9;
      RoboImageButton fourthButton = rootView.findViewById(id);
      if (fourthButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast fails if the layout's root is not a
      // LinearLayout.
      return new DialogPiecePromotionBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton);
    }
    // Reached only through a break; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
