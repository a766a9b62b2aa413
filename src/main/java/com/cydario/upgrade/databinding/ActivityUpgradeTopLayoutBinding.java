/*
 * Holds typed references to four required child views of a ConstraintLayout-rooted layout, so
 * callers use fields instead of repeated lookups. inflate builds the tree detached, optionally
 * adds it to a parent, then hands it to bind. bind looks up each child by id in a fixed order and
 * either returns a complete binding or throws, so no instance has a null field.
 */
package com.cydario.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.upgrade.R;
import com.cydario.utils_ui.HeaderArcLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityUpgradeTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderArcLayout headerArcLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityUpgradeTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderArcLayout headerArcLayout, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.headerArcLayout = headerArcLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeTopLayoutBinding bind(@NonNull View rootView) {
    // On a missing required view, leaves the block with its id set.
    int id;
    // Lookups run in field order. If several views are missing, the exception names the id checked
    // first, because the first failed check breaks out and later ids are never tried.
    missingId: {
      id = R.id.a;
      HeaderArcLayout headerArcLayout = rootView.findViewById(id);
      if (headerArcLayout == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.o;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.p;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityUpgradeTopLayoutBinding((ConstraintLayout) rootView, headerArcLayout,
          imageView, titleView, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the view in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
