/*
 * Gives typed access to a frame container, a text view and a MaterialToolbar inside a layout
 * rooted at a ConstraintLayout. inflate builds the view tree from the layout resource and passes
 * the root to bind. bind looks up each child in turn. It either returns a binding with all three
 * fields set or throws NullPointerException naming the first id it could not find.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityVideoSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityVideoSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView searchText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. Attaching happens below only when asked, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order. If both R.id.v and R.id.G are absent, only R.id.v is
      // reported, because the block breaks at the first null.
      id = R.id.v;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.G;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.q0;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityVideoSearchBinding((ConstraintLayout) rootView, container, searchText,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
