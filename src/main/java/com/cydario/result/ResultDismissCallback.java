/*
 * A no-argument callback whose behaviour $index selects. Index 0 treats $scope as a
 * GameEndPopupViewModel and sends it OnGateDismissed, returning Unit. Every other index treats
 * $scope as a y_2 and returns the result of y_2.a.
 */
package com.cydario.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultDismissCallback implements Function0<Object> {
    public final int $index;
    public final Object $scope;

    public ResultDismissCallback(int i, Object obj) {
        this.$index = i;
        this.$scope = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$index) {
            case 0:
                ((GameEndPopupViewModel) this.$scope).onViewEvent(GameEndPopupViewModel.ViewEvent.OnGateDismissed.INSTANCE);
                return Unit.INSTANCE;
            // Any index other than 0 lands here, so a GameEndPopupViewModel scope with a nonzero
            // index fails its cast.
            default:
                return com.composables.core.androidx.compose.foundation.gestures.y_2.a((com.composables.core.androidx.compose.foundation.gestures.y_2) this.$scope);
        }
    }
}
