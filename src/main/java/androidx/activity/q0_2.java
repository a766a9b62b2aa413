/*
 * Holds a light int, a dark int and a predicate on Resources; callers get the predicate from a()
 * and choose the value with b().
 */
package androidx.activity;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class q0_2 {

    private final int a;
    private final int b;
    @NotNull
    private final Function1<Resources, Boolean> c;

    public q0_2(int lightValue, int darkValue, Function1 condition) {
        this.a = lightValue;
        this.b = darkValue;
        this.c = condition;
    }

    @NotNull
    public final Function1<Resources, Boolean> a() {
        return this.c;
    }

    /**
     * Example: new q0_2(1, 2, f).b(true) returns 2, and b(false) returns 1.
     */
    public final int b(boolean isDark) {
        return isDark ? this.b : this.a;
    }

    public static final class a_2 {
    }
}
