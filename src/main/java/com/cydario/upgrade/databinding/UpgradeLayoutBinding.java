/*
 * Binds a ConstraintLayout-rooted layout that nests the subscription-selection layout and holds a
 * required Button. bind finds the nested root by id and hands it to
 * SubscriptionSelectionLayoutBinding.bind, then looks up the button. The outer binding therefore
 * carries a full inner binding rather than a raw view.
 */
package com.cydario.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.upgrade.R;

public final class UpgradeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubscriptionSelectionLayoutBinding subscriptionSelection;

  @NonNull
  public final Button upgradeButton;

  private UpgradeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionSelectionLayoutBinding subscriptionSelection,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.subscriptionSelection = subscriptionSelection;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeLayoutBinding bind(@NonNull View rootView) {
    // On a missing required view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.h;
      View subscriptionSelection = rootView.findViewById(id);
      if (subscriptionSelection == null) {
        break missingId;
      }
      // If a view is missing inside the nested layout, the inner bind throws its own exception
      // naming the inner id. That exception propagates straight out and skips this block's
      // handler. The inner bind also runs before the button lookup, so an inner failure hides a
      // missing button.
      SubscriptionSelectionLayoutBinding binding_subscriptionSelection = SubscriptionSelectionLayoutBinding.bind(subscriptionSelection);

      id = R.id.r;
      Button upgradeButton = rootView.findViewById(id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new UpgradeLayoutBinding((ConstraintLayout) rootView, binding_subscriptionSelection,
          upgradeButton);
    }
    // The message here only ever names the nested root's id or the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
