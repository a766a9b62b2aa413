/*
 * A recomposition callback that redraws QuestsScreen using the state, modifier and six callbacks
 * captured at construction. It passes on the composer it is given, together with flags obtained
 * from a3_2.a(1).
 */
package com.cydario.quests.presentation;

import androidx.compose.runtime.a3_2;
import androidx.compose.ui.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuestsContentLambda implements Function2 {
    public final QuestsViewModel.State $state;
    public final d_2 $modifier;
    public final Function0 $onBack;
    public final Function0 $onRetry;
    public final Function0 $onOpenQuest;
    public final Function1 $onSelect;
    public final Function0 $onClose;
    public final Function0 $onRefresh;

    public QuestsContentLambda(QuestsViewModel.State state, d_2 modifier, Function0 onBack, Function0 onRetry, Function0 onOpenQuest, Function1 onSelect, Function0 onClose, Function0 onRefresh, int changed) {
        this.$state = state;
        this.$modifier = modifier;
        this.$onBack = onBack;
        this.$onRetry = onRetry;
        this.$onOpenQuest = onOpenQuest;
        this.$onSelect = onSelect;
        this.$onClose = onClose;
        this.$onRefresh = onRefresh;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // A first argument of another composer type, or a second argument that is not an Integer,
        // throws ClassCastException.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerValue;
        ((Integer) changedValue).intValue();
        int updatedChanged = a3_2.a(1);
        // Arguments are passed to QuestsScreen positionally in the constructor's order, so the
        // fields must stay in line with that parameter order.
        QuestsScreenKt.QuestsScreen(this.$state, this.$modifier, this.$onBack, this.$onRetry, this.$onOpenQuest, this.$onSelect, this.$onClose, this.$onRefresh, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
