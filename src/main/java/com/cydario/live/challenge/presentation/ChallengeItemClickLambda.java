/*
 * Turns a click into a callback call, and id picks what is passed: id 0 passes the GameSeek read
 * from a ChallengeItem, and any other id passes the item itself as a CategoryDisplayItem.
 */
package com.cydario.live.challenge.presentation;

import com.dorvolio.live.client.game.GameSeek;
import com.cydario.live.challenge.ChallengeItem;
import com.cydario.video.model.CategoryDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChallengeItemClickLambda implements Function0 {
    public final int id;
    public final Function1 callback;
    public final Object item;

    /**
     * The item comes before the callback in the parameter list, which is the reverse of the field
     * order.
     */
    public ChallengeItemClickLambda(int id, Object item, Function1 callback) {
        this.id = id;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                GameSeek challenge = ((ChallengeItem) this.item).getChallenge();
                this.callback.invoke(challenge);
                return Unit.a;
            default:
                CategoryDisplayItem categoryDisplayItem = (CategoryDisplayItem) this.item;
                this.callback.invoke(categoryDisplayItem);
                return Unit.a;
        }
    }
}
