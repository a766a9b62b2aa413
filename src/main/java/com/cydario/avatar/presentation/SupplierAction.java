/*
 * Zero-argument function with three behaviours picked by kind. Kind 0 passes a captured section to
 * CollectionsKt.D, kind 1 sends ReviewEvent.SecondaryAction to a captured callback and returns
 * Unit, and any other kind runs an UpgradeFragment2's secondary action.
 */
package com.cydario.avatar.presentation;

import com.cydario.avatar.model.AvatarShopSection;
import com.cydario.gamereview.review.model.ReviewEvent;
import com.cydario.upgrade.presentation.UpgradeFragment2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SupplierAction implements Function0 {
    public final int kind;
    public final Object captured;

    public SupplierAction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // Each construction site must pair kind with the matching captured type; a mismatch only
        // shows up as a ClassCastException when the function is invoked.
        switch (kind) {
            case 0:
                return CollectionsKt.D((AvatarShopSection) this.captured);
            case 1:
                {
                    ((Function1) this.captured).invoke(ReviewEvent.SecondaryAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                return UpgradeFragment2.onSecondaryAction((UpgradeFragment2) this.captured);
        }
    }
}
