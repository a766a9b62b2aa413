/*
 * Wraps layout m2, whose root is itself a ProgressBar with no child views to look up. inflate
 * builds the view, and bind only checks for null and casts it, so getRoot is the only handle a
 * caller gets.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;

public final class PendingListItemBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private PendingListItemBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingListItemBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException named after the parameter; a non-null root
    // of another type fails instead with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PendingListItemBinding((ProgressBar) rootView);
  }
}
