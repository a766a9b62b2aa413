/*
 * Binds the upgrade screen's scrollable content. bind walks the children of the ScrollView root by
 * id and hands the error, priceSelector, subscription, subscriptionActive and top views to their
 * own binding classes. It then builds one object that holds the direct views and the nested
 * bindings. An absent required id ends the lookup and throws with that id's resource name, and
 * PriceBinding, SubscriptionActiveBinding and IconToolbarBinding also throw for their own missing
 * views. benefits is the only part that may be absent, which leaves its field null.
 */
package com.cydario.upgrade.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.cydario.R;
import com.cydario.utils_ui.databinding.IconMessageBinding;
import com.google.android.material.button.MaterialButton;

public final class UpgradeContentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  public final LinearLayoutBinding benefits;

  @NonNull
  public final ComposeView composeRoot;

  @NonNull
  public final IconMessageBinding errorBinding;

  @NonNull
  public final MaterialButton manageSubscriptionsButton;

  @NonNull
  public final ProgressBar priceProgress;

  /**
   * Wraps the priceSelector view, which must be a TabLayout or the cast in TabLayoutBinding.bind
   * fails.
   */
  @NonNull
  public final TabLayoutBinding priceSelector;

  @NonNull
  public final ProgressBar progress;

  /**
   * Built from the view with id subscription through PriceBinding, so it exposes the four price
   * text views.
   */
  @NonNull
  public final PriceBinding subscription;

  @NonNull
  public final SubscriptionActiveBinding subscriptionActive;

  @NonNull
  public final IconToolbarBinding top;

  @NonNull
  public final ComposeView upgradeLayout;

  private UpgradeContentBinding(@NonNull ScrollView rootView, LinearLayoutBinding benefits,
      @NonNull ComposeView composeRoot, @NonNull IconMessageBinding errorBinding,
      @NonNull MaterialButton manageSubscriptionsButton, @NonNull ProgressBar priceProgress,
      @NonNull TabLayoutBinding priceSelector, @NonNull ProgressBar progress,
      @NonNull PriceBinding subscription, @NonNull SubscriptionActiveBinding subscriptionActive,
      @NonNull IconToolbarBinding top, @NonNull ComposeView upgradeLayout) {
    this.rootView = rootView;
    this.benefits = benefits;
    this.composeRoot = composeRoot;
    this.errorBinding = errorBinding;
    this.manageSubscriptionsButton = manageSubscriptionsButton;
    this.priceProgress = priceProgress;
    this.priceSelector = priceSelector;
    this.progress = progress;
    this.subscription = subscription;
    this.subscriptionActive = subscriptionActive;
    this.top = top;
    this.upgradeLayout = upgradeLayout;
  }

  @Override
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeContentBinding bind(@NonNull View rootView) {
    // id carries the required id being searched. benefits is looked up with a literal id and never
    // stored in it, because its absence must not reach the throw.
    int id;
    missingId: {
      // benefits is optional; every other view below is required.
      View benefits;
      benefits = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.benefits);
      LinearLayoutBinding benefitsBinding;
      if (benefits == null) {
        benefitsBinding = null;
      } else {
        // Only a present benefits view is bound; LinearLayoutBinding.bind throws
        // ClassCastException if that view is not a LinearLayout.
        benefitsBinding = LinearLayoutBinding.bind(benefits);
      }
      // bottomSpace, and topSpace further down, must exist but are not kept in the binding.
      id = R.id.bottomSpace;
      View bottomSpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.composeRoot;
      ComposeView composeRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeRoot == null) {
        break missingId;
      }

      id = R.id.error;
      View error = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      IconMessageBinding errorBinding = IconMessageBinding.bind(error);

      id = R.id.manageSubscriptions;
      MaterialButton manageSubscriptionsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionsButton == null) {
        break missingId;
      }

      id = R.id.priceProgress;
      ProgressBar priceProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      id = R.id.priceSelector;
      View priceSelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceSelector == null) {
        break missingId;
      }
      // TabLayoutBinding.bind only casts, so a priceSelector that is not a TabLayout throws
      // ClassCastException here.
      TabLayoutBinding priceSelectorBinding = TabLayoutBinding.bind(priceSelector);

      id = R.id.progress;
      ProgressBar progress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subscription;
      View subscription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }
      // PriceBinding.bind runs before subscriptionActive is searched, so a missing price text view
      // is reported even when later views are also missing.
      PriceBinding subscriptionBinding = PriceBinding.bind(subscription);

      id = R.id.subscriptionActive;
      View subscriptionActive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActive == null) {
        break missingId;
      }
      // This nested bind checks eight ids of its own, and its error names the inner view (for
      // example membership), not subscriptionActive.
      SubscriptionActiveBinding subscriptionActiveBinding = SubscriptionActiveBinding.bind(subscriptionActive);

      id = R.id.top;
      View top = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // IconToolbarBinding.bind in turn binds the toolbar inside top, so a toolbar without its
      // title view fails here.
      IconToolbarBinding topBinding = IconToolbarBinding.bind(top);

      id = R.id.topSpace;
      View topSpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.upgradeLayout;
      ComposeView upgradeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      // Reached only when every required lookup and nested bind succeeded; the ScrollView cast
      // throws ClassCastException for any other root type.
      return new UpgradeContentBinding((ScrollView) rootView, benefitsBinding, composeRoot,
          errorBinding, manageSubscriptionsButton, priceProgress, priceSelectorBinding, progress,
          subscriptionBinding, subscriptionActiveBinding, topBinding, upgradeLayout);
    }
    // Example: if bottomSpace is found but composeRoot is absent, id equals R.id.composeRoot here,
    // and error and all later ids were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
