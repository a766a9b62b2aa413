/*
 * A static helper that sets the given window layout parameters to always lay out into display
 * cutout areas.
 */
package androidx.activity;

import android.view.WindowManager;

public final class b0_2 {

    public static void a(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
