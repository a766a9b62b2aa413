/*
 * Zero-argument function with four behaviours selected by kind, each reading the one captured
 * object. Kind 0 wraps a category in an AvatarShopSection.Category, kind 1 sends
 * ReviewEvent.PrimaryAction to a captured callback, kind 2 runs an UpgradeFragment2's primary
 * action, and any other kind forwards to i1.t_2.c.
 */
package com.cydario.avatar.presentation;

import com.cydario.avatar.model.AvatarItemCategory;
import com.cydario.avatar.model.AvatarShopSection;
import com.cydario.gamereview.review.model.ReviewEvent;
import com.cydario.upgrade.presentation.UpgradeFragment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object captured;

    public DeferredAction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 2 and default return their callee's value, while kind 1 returns Unit whatever
        // the callback returns.
        switch (kind) {
            case 0:
                {
                    AvatarItemCategory category = (AvatarItemCategory) this.captured;
                    return new AvatarShopSection.Category(category);
                }
            case 1:
                {
                    ((Function1) this.captured).invoke(ReviewEvent.PrimaryAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 2:
                return UpgradeFragment2.onPrimaryAction((UpgradeFragment2) this.captured);
            default:
                return i1.t_2.c((i1.t_2) this.captured);
        }
    }
}
