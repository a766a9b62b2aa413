/*
 * Function0 whose result depends on kind. Kind 0 reads layout info from a z0_2 source and returns
 * a Boolean that becomes true near the end of the list. Any other kind returns the source cast to
 * r1.f_2.
 */
package com.cydario.video.presentation.videolist.composables;

import e0.c0_2;
import e0.n_2;
import e0.z0_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LoadMoreCondition implements Function0 {
    public final int kind;
    public final Object source;

    public LoadMoreCondition(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        boolean loadMore = false;
        switch (this.kind) {
            case 0:
                c0_2 layoutInfo = ((z0_2) this.source).w();
                // True once the last visible item is among the final three items.
                if (layoutInfo.h() != 0) {
                    n_2 lastVisible = (n_2) CollectionsKt.C(layoutInfo.k());
                    // Worked example: with a count of 20, an index of 17 or more gives true; with
                    // a count of 2 the threshold is -1, so any visible item gives true.
                    if (lastVisible != null && lastVisible.getIndex() >= layoutInfo.h() - 3) {
                        loadMore = true;
                    }
                }
                return Boolean.valueOf(loadMore);
            default:
                return (r1.f_2) this.source;
        }
    }
}
