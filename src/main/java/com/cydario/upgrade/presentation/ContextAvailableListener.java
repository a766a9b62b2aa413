/*
 * Triggers the activity's one-time inject step as soon as its Context becomes available;
 * Hilt_UpgradeActivity registers it from its constructor.
 */
package com.cydario.upgrade.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

final class ContextAvailableListener implements OnContextAvailableListener {
    final Hilt_UpgradeActivity activity;

    ContextAvailableListener(Hilt_UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
