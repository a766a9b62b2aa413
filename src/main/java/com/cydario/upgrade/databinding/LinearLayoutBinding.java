/*
 * Wraps a LinearLayout without looking up any children, so binding never checks ids.
 */
package com.cydario.upgrade.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding bind(@NonNull View rootView) {
    // The cast is the only check: a view that is not a LinearLayout throws ClassCastException.
    return new LinearLayoutBinding((LinearLayout) rootView);
  }
}
