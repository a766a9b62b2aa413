package com.cydario.profile.user.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionLambda implements Function2 {
    public final int index;

    public final int flags;

    public final int extra;

    public final int count;

    private final int flags2;

    public ProfileSectionLambda(int index, int count, int extra, int flags, int flags2) {
        this.index = index;
        this.count = count;
        this.extra = extra;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags go to renderStats as a plain argument, while the changed flags are
        // built from the caller's changed flags with the lowest bit set.
        ProfileStats.renderStats(this.index, this.count, this.extra, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1));
        return Unit.INSTANCE;
    }
}
