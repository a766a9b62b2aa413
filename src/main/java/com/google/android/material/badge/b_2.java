/*
 * Converts between live BadgeDrawable objects and their parcelable saved state, keeping the same
 * int ids. Method a rebuilds drawables from the saved BadgeState.State entries using the given
 * context, and b collects each drawable's saved state. A null entry stays null in both directions,
 * so each output has exactly the input's keys.
 */
package com.google.android.material.badge;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ParcelableSparseArray;

public final class b_2 {
  @NonNull
  public static SparseArray<BadgeDrawable> a(
      Context context, @NonNull ParcelableSparseArray parcelableBadgeState) {
    // Sized to the input count, so filling it needs no regrowth.
    SparseArray<BadgeDrawable> badges = new SparseArray<>(parcelableBadgeState.size());
    for (int i = 0; i < parcelableBadgeState.size(); i++) {
      int id = parcelableBadgeState.keyAt(i);
      BadgeState.State state = (BadgeState.State) parcelableBadgeState.valueAt(i);
      badges.put(id, state != null ? BadgeDrawable.createFromSavedState(context, state) : null);
    }
    return badges;
  }

  @NonNull
  public static ParcelableSparseArray b(@NonNull SparseArray<BadgeDrawable> badges) {
    ParcelableSparseArray parcelableBadgeState = new ParcelableSparseArray();
    for (int i = 0; i < badges.size(); i++) {
      int id = badges.keyAt(i);
      BadgeDrawable badge = badges.valueAt(i);
      parcelableBadgeState.put(id, badge != null ? badge.getSavedState() : null);
    }
    return parcelableBadgeState;
  }
}
