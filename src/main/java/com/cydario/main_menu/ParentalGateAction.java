/*
 * Zero-argument callback that first closes its target and then runs onConfirm. The target is
 * closed either by hiding a DialogState or by dispatching OnDismissed to a ParentalGateViewModel.
 */
package com.cydario.main_menu;

import com.composables.core.DialogState;

import com.cydario.upgrade.parentalgate.ParentalGateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 expects target to be DialogState; any other kind expects a ParentalGateViewModel. In
 * both cases onConfirm runs last.
 */
public final class ParentalGateAction implements Function0 {
    public final Object target;
    public final int kind;
    public final Function0 onConfirm;

    /**
     * Constructor order is target, onConfirm, kind, which differs from the field order.
     */
    public ParentalGateAction(Object target, Function0 onConfirm, int kind) {
        this.kind = kind;
        this.target = target;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // If target has the wrong type, the cast throws before onConfirm, so the confirmation
            // callback never runs.
            case 0: {
                ((DialogState) this.target).setVisible(false);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            }
            default: {
                ((ParentalGateViewModel) this.target).dispatchEvent(ParentalGateViewModel.ParentalGateEvent.OnDismissed.INSTANCE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
