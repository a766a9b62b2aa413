/*
 * Zero-argument function object that builds a fresh value on each invoke. Kind 0 turns the stored
 * Item into an OpenItem effect carrying the item's key. Kind 1 returns
 * VideoDetailsActivity.provideValue for the stored activity, and any other kind delegates to a
 * static helper on the receiver.
 */
package com.cydario.lessons.presentation.home;

import com.cydario.video.presentation.details.VideoDetailsActivity;

import kotlin.jvm.functions.Function0;

public final class LessonsFactoryFunction implements Function0 {
    public final int kind;
    public final Object receiver;

    public LessonsFactoryFunction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    LessonsHomeViewModel.Item item = (LessonsHomeViewModel.Item) this.receiver;
                    return new LessonsHomeViewModel.Effect.OpenItem(item.getKey());
                }
            case 1:
                return VideoDetailsActivity.provideValue((VideoDetailsActivity) this.receiver);
            default:
                return j0.p3_2.e((j0.p3_2) this.receiver);
        }
    }
}
