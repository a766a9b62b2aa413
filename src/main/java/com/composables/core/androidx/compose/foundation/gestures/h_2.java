/*
 * Function1 that takes a j_2.b_2 event and turns its packed long into a float through three static
 * i_2 helpers. It passes that float to b_2 as an x-only delta.
 */
package com.composables.core.androidx.compose.foundation.gestures;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
    public final i_2 b;
    public final b_2 d;

    public h_2(i_2 scope, b_2 scrollable) {
        this.b = scope;
        this.d = scrollable;
    }

    @Override
    public final Object invoke(Object deltaObject) {
        j_2.b_2 delta = (j_2.b_2) deltaObject;
        i_2 scope = this.b;
        // The helpers run in this order: a3 on the raw long, then c3, then u on the object
        // returned by Y2.
        float pixels = i_2.Y2(scope).u(i_2.c3(scope, i_2.a3(scope, delta.a())));
        b_2.a_2.a(this.d, pixels);
        return Unit.INSTANCE;
    }
}
