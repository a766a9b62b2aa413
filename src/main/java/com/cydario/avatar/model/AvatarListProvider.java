/*
 * A no-argument supplier that passes the two avatar background categories, colour then image, to
 * CollectionsKt.E and returns its result on each call.
 */
package com.cydario.avatar.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AvatarListProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.E(new AvatarCategory[]{AvatarCategory.BackgroundColor.INSTANCE, AvatarCategory.BackgroundImage.INSTANCE});
    }
}
