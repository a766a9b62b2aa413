/*
 * Binds a FrameLayout-rooted layout holding two image views, a text view and a button, and exposes
 * them as final fields. Both inflate overloads end in bind. bind resolves the four children in
 * order and either returns a fully populated binding or throws NullPointerException for the first
 * missing one.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class DialogFragmentVideoUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button upgradeButton;

  private DialogFragmentVideoUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull ImageView banner,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.banner = banner;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVideoUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVideoUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVideoUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error report. If R.id.S and R.id.t0 are both absent but the first
      // two views exist, the message names R.id.S's resource.
      id = R.id.u;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.y;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.t0;
      Button upgradeButton = rootView.findViewById(id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for any other root type.
      return new DialogFragmentVideoUpgradeBinding((FrameLayout) rootView, icon, message, banner,
          upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
