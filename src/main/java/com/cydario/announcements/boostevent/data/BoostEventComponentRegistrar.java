/*
 * Returns a ComponentRegistrar's component list as given and offers two static string helpers. One
 * appends the result of c1_2.q for a long and then a separator; the other copies a string into a
 * builder created with an initial capacity.
 */
package com.cydario.announcements.boostevent.data;

import com.google.firebase.components.ComponentRegistrar;

import ef.g_2;

import java.util.List;

import s1.c1_2;

public final class BoostEventComponentRegistrar implements g_2 {
    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    public static void appendDateAndSeparator(long j2, String str, StringBuilder sb) {
        sb.append((Object) c1_2.q(j2));
        sb.append(str);
    }

    public static String buildString(int i2, String str) {
        // The int sets only the builder's initial capacity, so the result always equals str.
        return new StringBuilder(i2).append(str).toString();
    }
}
