package com.cydario.lessons.presentation.home;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

// Scrolls so that the middle of the view meets the middle of the box
final class CenteredSmoothScroller extends LinearSmoothScroller {
    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // For example, box 0..100 and view 200..240 give 50 - 220 = -170. The result does not
        // depend on snapPreference.
        return ((boxEnd - boxStart) / 2) + boxStart - ((((viewEnd - viewStart) / 2) + viewStart));
    }

    public CenteredSmoothScroller(Context context) {
        super(context);
    }
}
