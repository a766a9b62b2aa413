/*
 * Binds a view that holds a nested toolbar. bind finds the child with id toolbar, hands it to
 * ToolbarBinding.bind for the inner views, and keeps the root plus that nested binding.
 */
package com.cydario.upgrade.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cydario.R;

public final class IconToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  private IconToolbarBinding(@NonNull View rootView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconToolbarBinding bind(@NonNull View rootView) {
    // The icon is looked up but neither required nor kept by this binding.
    ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon);
    View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
    // A missing toolbar throws NullPointerException with its resource name. Views missing inside
    // the toolbar are reported by ToolbarBinding.bind instead.
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

    return new IconToolbarBinding(rootView, toolbarBinding);
  }
}
