/*
 * Supplies the UpgradeEffect.Loading singleton on every call, so each caller receives the same
 * instance.
 */
package com.cydario.upgrade.presentation;

import kotlin.jvm.functions.Function0;

public final class DefaultStateProvider implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return UpgradeViewModel.UpgradeEffect.Loading.INSTANCE;
    }
}
