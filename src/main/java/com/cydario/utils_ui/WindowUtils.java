/*
 * Stops the system from enforcing contrast behind a window's navigation bar.
 */
package com.cydario.utils_ui;

import android.view.Window;

public final class WindowUtils {
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
