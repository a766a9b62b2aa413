/*
 * A no-argument callback whose behaviour $index selects. Index 0 treats $scope as a
 * GameEndPopupViewModel and sends it OnUpgradeCtaClicked, returning Unit. Every other index treats
 * $scope as a y_2 and returns the result of y_2.b.
 */
package com.cydario.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultActionCallback implements Function0<Object> {
    public final int $index;
    public final Object $scope;

    public ResultActionCallback(int i, Object obj) {
        this.$index = i;
        this.$scope = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                ((GameEndPopupViewModel) this.$scope).onViewEvent(GameEndPopupViewModel.ViewEvent.OnUpgradeCtaClicked.INSTANCE);
                return Unit.INSTANCE;
            // $scope must have the type its index expects, or the cast throws ClassCastException.
            default:
                return com.composables.core.androidx.compose.foundation.gestures.y_2.b((com.composables.core.androidx.compose.foundation.gestures.y_2) this.$scope);
        }
    }
}
