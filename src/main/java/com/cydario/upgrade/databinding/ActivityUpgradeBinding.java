/*
 * View binding for the upgrade activity's layout. inflate builds the view tree without a parent
 * and returns a binding whose root and fragmentContainer are the same FragmentContainerView.
 */
package com.cydario.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.cydario.R;

public final class ActivityUpgradeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityUpgradeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public final FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must attach getRoot() itself, for
    // example through setContentView.
    View root = inflater.inflate(R.layout.activity_upgrade, null, false);
    // A root of any type other than FragmentContainerView passes this check and then fails at the
    // cast below with ClassCastException.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is itself the fragment container.
    FragmentContainerView fragmentContainer = (FragmentContainerView) root;
    return new ActivityUpgradeBinding(fragmentContainer, fragmentContainer);
  }
}
