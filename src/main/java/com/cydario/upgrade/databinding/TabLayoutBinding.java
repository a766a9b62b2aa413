/*
 * Wraps a material TabLayout without child lookups; the cast in bind is its only check and throws
 * ClassCastException for any other view type.
 */
package com.cydario.upgrade.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TabLayout rootView;

  private TabLayoutBinding(@NonNull TabLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    return new TabLayoutBinding((TabLayout) rootView);
  }
}
