/*
 * Runnable that clears focus from the held view and then resets its focus flags, setting focusable
 * in touch mode to true last.
 */
package com.cydario.utils;

import android.view.View;

public final class FocusResetTask implements Runnable {
    public final View view;

    public FocusResetTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        view.clearFocus();
        view.setFocusable(false);
        view.setFocusableInTouchMode(true);
    }
}
