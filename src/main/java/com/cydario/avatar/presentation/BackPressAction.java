/*
 * Zero-argument function whose behaviour is picked by kind. Kind 0 builds an
 * AvatarShopSection.Category from a captured CategorySelected event, and every other kind triggers
 * the back-press dispatcher reached from a captured MyGamesFragment.
 */
package com.cydario.avatar.presentation;

import com.cydario.avatar.model.AvatarScreenEvent;
import com.cydario.avatar.model.AvatarShopSection;
import com.cydario.mygames.presentation.MyGamesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressAction implements Function0 {
    public final int kind;
    public final Object captured;

    public BackPressAction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    AvatarScreenEvent.CategorySelected event = (AvatarScreenEvent.CategorySelected) this.captured;
                    return new AvatarShopSection.Category(event.getCategory());
                }
            // Unlike kind 0, which returns a new section object on each call, this branch works
            // only by side effect and returns Unit.
            default:
                ((MyGamesFragment) this.captured).l0().getOnBackPressedDispatcher().k();
                return Unit.INSTANCE;
        }
    }
}
