/*
 * A Function0 that picks its action by classId: 0 runs AvatarShopFragment's buy-click body on the
 * captured fragment, and any other id sends ReviewEvent.OnNextMove to a captured event handler and
 * returns Unit.
 */
package com.cydario.avatar.presentation;

import com.cydario.gamereview.review.model.ReviewEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AvatarClickLambda implements Function0 {
    public final int classId;
    public final Object target;

    public AvatarClickLambda(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return AvatarShopFragment.onBuyClicked$lambda$4((AvatarShopFragment) this.target);
            default:
                ((Function1) this.target).invoke(ReviewEvent.OnNextMove.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
