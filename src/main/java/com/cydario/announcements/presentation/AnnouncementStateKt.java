/*
 * Creates a fresh sh.o_2(0) between composerImpl.M(i2) and composerImpl.G() and returns a new
 * object on every call.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.ComposerImpl;

public final class AnnouncementStateKt {
    public static sh.o_2 rememberAnnouncementState(ComposerImpl composerImpl, int i2) {
        composerImpl.M(i2);
        composerImpl.G();
        return new sh.o_2(0);
    }
}
