package com.cydario.lcc.newlcc.service;

import android.os.Build;

public final class LiveStartStopHelperKt {

    /**
     * Whether the Android Oreo (8.0/8.1) service handling workaround is needed.
     *
     * @return true when SDK is 26 or 27
     */
    public static final boolean shouldHandleOreoServiceIssue() {
        final int sdkInt = Build.VERSION.SDK_INT;
        // True for exactly API 26 and 27; 25 and below, and 28 and above, give false.
        return sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
    }
}
