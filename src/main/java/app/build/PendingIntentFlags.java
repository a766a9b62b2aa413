/*
 * Computes flags once at class load: 33554432 on SDK 31 or higher, or on SDK 30 with a one-letter
 * codename from S to Z, and 0 otherwise.
 */
package app.build;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int flags;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        flags = sdkInt >= 31 ? 33554432 : sdkInt >= 30 ? (Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z') ? 33554432 : 0 : 0;
    }
}
