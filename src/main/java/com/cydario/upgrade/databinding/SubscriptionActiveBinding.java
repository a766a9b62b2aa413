/*
 * Binds a ConstraintLayout of text views that come in pairs, each with a matching Title view:
 * autoRenews, membership, platform and valid. bind searches eight ids in order, stops at the first
 * absent one and throws with its resource name. Only when all eight exist does it return a
 * binding, and that binding holds six of them.
 */
package com.cydario.upgrade.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;

public final class SubscriptionActiveBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoRenews;

  @NonNull
  public final TextView autoRenewsTitle;

  @NonNull
  public final TextView platform;

  @NonNull
  public final TextView platformTitle;

  @NonNull
  public final TextView valid;

  @NonNull
  public final TextView validTitle;

  /**
   * Takes only the six kept views; keeping the membership pair as well would need new parameters
   * here and in the call in bind.
   */
  private SubscriptionActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoRenews, @NonNull TextView autoRenewsTitle, @NonNull TextView platform,
      @NonNull TextView platformTitle, @NonNull TextView valid, @NonNull TextView validTitle) {
    this.rootView = rootView;
    this.autoRenews = autoRenews;
    this.autoRenewsTitle = autoRenewsTitle;
    this.platform = platform;
    this.platformTitle = platformTitle;
    this.valid = valid;
    this.validTitle = validTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionActiveBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the shared throw after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.autoRenews;
      TextView autoRenews = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoRenews == null) {
        break missingId;
      }

      id = R.id.autoRenewsTitle;
      TextView autoRenewsTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoRenewsTitle == null) {
        break missingId;
      }

      // membership views are required but not kept by this binding
      id = R.id.membership;
      TextView membership = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membership == null) {
        break missingId;
      }

      // Reached only if membership was found, because an absent membership already ended the
      // block. With both views absent, the error names membership, not membershipTitle.
      id = R.id.membershipTitle;
      TextView membershipTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (membershipTitle == null) {
        break missingId;
      }

      id = R.id.platform;
      TextView platform = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.platformTitle;
      TextView platformTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (platformTitle == null) {
        break missingId;
      }

      id = R.id.valid;
      TextView valid = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valid == null) {
        break missingId;
      }

      id = R.id.validTitle;
      TextView validTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (validTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root is another type.
      return new SubscriptionActiveBinding((ConstraintLayout) rootView, autoRenews, autoRenewsTitle,
          platform, platformTitle, valid, validTitle);
    }
    // getResourceName expands the id into its full package:type/name form for the message. For
    // example, when only validTitle is missing, the message ends in id/validTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
