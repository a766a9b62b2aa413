/*
 * On each call returns the result of CollectionsKt.D applied to the UpgradeEffect.Idle singleton.
 */
package com.cydario.upgrade.presentation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StaticItemsProvider implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.D(UpgradeViewModel.UpgradeEffect.Idle.INSTANCE);
    }
}
