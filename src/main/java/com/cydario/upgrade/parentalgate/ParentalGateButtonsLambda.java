package com.cydario.upgrade.parentalgate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import app.ui.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays a ParentalGateDialog call for Compose: invoke passes the captured viewModel, onDismiss
 * and onConfirm, the Composer, and the value a3_2.a(1) returns, then yields Unit.
 */
public final class ParentalGateButtonsLambda implements Function2 {
    public final j0_2 viewModel;
    public final Function0 onDismiss;
    public final Function0 onConfirm;

    /**
     * The changed argument is accepted but not stored; invoke computes its last argument itself.
     */
    public ParentalGateButtonsLambda(j0_2 viewModel, Function0 onDismiss, Function0 onConfirm, int changed) {
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int a = a3_2.a(1);
        ParentalGateDialogKt.ParentalGateDialog(this.viewModel, this.onDismiss, this.onConfirm, composer, a);
        return Unit.INSTANCE;
    }
}
