/*
 * Supplies a default value by kind: 0 gives j4_2.e(Boolean.FALSE), and any other kind builds a new
 * g9.a_2 object through its builder.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.j4_2;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier0 implements Function0 {
    public final int kind;

    public DefaultValueSupplier0(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return j4_2.e(Boolean.FALSE);
            default:
                // A fresh builder is made on each call, so each call returns a separate object set
                // to the coil3_disk_cache entry.
                g9.a_2.a_3 builder = new g9.a_2.a_3();
                builder.b(sj.n_2.d.l("coil3_disk_cache"));
                return builder.a();
        }
    }
}
