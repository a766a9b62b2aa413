/*
 * Binds a layout whose root is itself a single TextView, so the binding needs no child lookups.
 * bind casts the root directly, and inflate goes through the same bind after building the view.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

import java.util.Objects;

public final class CydarioTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  private CydarioTabLayoutBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CydarioTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CydarioTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CydarioTabLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields. Here it throws NullPointerException with the message rootView instead.
    Objects.requireNonNull(rootView, "rootView");

    TextView tabText = (TextView) rootView;

    // rootView and tabText are the same object. A root that is not a TextView throws
    // ClassCastException at the cast above.
    return new CydarioTabLayoutBinding((TextView) rootView, tabText);
  }
}
