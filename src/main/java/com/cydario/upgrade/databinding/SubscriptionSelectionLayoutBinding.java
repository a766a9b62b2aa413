/*
 * Gathers the eleven required children of a ConstraintLayout-rooted layout, three plain Views and
 * eight TextViews, into final fields. inflate creates the tree unattached, optionally adds it to a
 * parent, and passes it to bind. bind checks each id in turn and only then calls the constructor.
 * UpgradeLayoutBinding also calls bind directly, passing an already-inflated subtree found inside
 * its own layout rather than inflating a new one.
 */
package com.cydario.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.upgrade.R;

public final class SubscriptionSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  /**
   * Private, so the only way in is through bind, which has already confirmed every argument is
   * non-null. The constructor itself checks nothing.
   */
  private SubscriptionSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstDivider, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull View secondDivider, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull View thirdDivider, @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView, @NonNull TextView eighthTextView) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondDivider = secondDivider;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.thirdDivider = thirdDivider;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies the root's
    // layout parameters, and the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.e, parent, false);
    // Callers asking to attach must pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionSelectionLayoutBinding bind(@NonNull View rootView) {
    // On a missing required view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.e;
      // The dividers are taken as plain View, so any view type under those ids passes. The
      // TextView lookups, by contrast, throw ClassCastException if the id belongs to another view
      // type.
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.f;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.g;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.k;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.l;
      TextView thirdTextView = rootView.findViewById(id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.m;
      TextView fourthTextView = rootView.findViewById(id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.n;
      TextView fifthTextView = rootView.findViewById(id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.u;
      View thirdDivider = rootView.findViewById(id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.v;
      TextView sixthTextView = rootView.findViewById(id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.w;
      TextView seventhTextView = rootView.findViewById(id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.x;
      TextView eighthTextView = rootView.findViewById(id);
      if (eighthTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the new binding is
      // non-null.
      return new SubscriptionSelectionLayoutBinding((ConstraintLayout) rootView, firstDivider,
          firstTextView, secondTextView, secondDivider, thirdTextView, fourthTextView, fifthTextView,
          thirdDivider, sixthTextView, seventhTextView, eighthTextView);
    }
    // With eleven checks in sequence, the message names the earliest missing id in this order. A
    // layout missing several views is reported one id at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
