/*
 * Makes two b5_2.a calls in a fixed order, each pairing a composer with an object and a value from
 * l2.g_2.a_2, then returns a further value from that same holder.
 */
package com.cydario.announcements.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b5_2;
import androidx.compose.runtime.o2_2;

import kotlin.jvm.functions.Function2;

public final class AnnouncementEffectsKt {
    public static Function2 announcementEffect(Composer composer, b0.p_2 block, Composer composer2, o2_2 compositionContext) {
        b5_2.a(composer, block, l2.g_2.a_2.c());
        b5_2.a(composer2, compositionContext, l2.g_2.a_2.e());
        return l2.g_2.a_2.b();
    }
}
