/*
 * Registered by the Hilt_VideoDetailsActivity constructor. When the activity reports that a
 * context is available, it runs the activity's one-time inject, and the context itself is unused.
 */
package com.cydario.video.presentation.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

final class ContextAvailableListener implements OnContextAvailableListener {
    final Hilt_VideoDetailsActivity val$activity;

    ContextAvailableListener(Hilt_VideoDetailsActivity hilt_VideoDetailsActivity) {
        this.val$activity = hilt_VideoDetailsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.val$activity.inject();
    }
}
