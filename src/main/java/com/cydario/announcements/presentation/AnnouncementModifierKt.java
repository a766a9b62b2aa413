/*
 * Makes one b5_2.a call with the composer and the incoming modifier, then returns z_2.d applied to
 * the second modifier and the float.
 */
package com.cydario.announcements.presentation;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.b5_2;
import androidx.compose.ui.Modifier;

public final class AnnouncementModifierKt {
    public static Modifier announcementModifier(ComposerImpl composerImpl, Modifier modifier, Modifier.Companion modifier2, float f2) {
        b5_2.a(composerImpl, modifier, l2.g_2.a_2.d());
        return z_2.d(modifier2, f2);
    }
}
