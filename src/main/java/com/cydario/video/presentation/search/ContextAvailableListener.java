/*
 * Connects the activity's context-available callback to the search activity base class's inject
 * method. Injection therefore runs as soon as the framework reports that a context exists during
 * creation.
 */
package com.cydario.video.presentation.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

final class ContextAvailableListener implements OnContextAvailableListener {
    final Hilt_VideoSearchActivity activity;

    ContextAvailableListener(Hilt_VideoSearchActivity hiltVideoSearchActivity) {
        this.activity = hiltVideoSearchActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
