package androidx.activity;

import android.view.Window;

public final class y_2 {

    /**
     * Disables status bar enforced contrast for this window.
     *
     * @see Window#setStatusBarContrastEnforced
     */
    public static void a(Window window) {
        // Call only on API 29 and later, where this Window method exists.
        window.setStatusBarContrastEnforced(false);
    }
}
