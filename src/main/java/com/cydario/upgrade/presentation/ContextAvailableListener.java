package com.cydario.upgrade.presentation;

import android.content.Context;

final class ContextAvailableListener implements c.b_2 {
    final Hilt_UpgradeActivity activity;

    ContextAvailableListener(Hilt_UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Starts the activity's one-time injection once a context exists.
        activity.inject();
    }
}
