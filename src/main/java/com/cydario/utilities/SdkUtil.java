/*
 * Holds flags, computed once at class load from the running device's API level, telling whether it
 * is at least Jelly Bean MR1, Jelly Bean MR2 or KitKat.
 */
package com.cydario.utilities;

import android.os.Build;

public final class SdkUtil {

    public static final boolean JELLYBEAN_MR1_PLUS_API = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean JELLYBEAN_MR2_PLUS_API = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean KIT_KAT_PLUS_API = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private SdkUtil() {
        // uninitializable
    }
}
