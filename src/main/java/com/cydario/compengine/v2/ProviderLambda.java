/*
 * Zero-argument supplier with two modes chosen by switchId: 0 builds a sync request from the
 * stored BotChatEngine, and any other value returns QuestsFragment.provideValue for the stored
 * fragment.
 */
package com.cydario.compengine.v2;

import com.cydario.quests.presentation.QuestsFragment;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0<Object> {
    public final int switchId;
    public final Object target;

    public ProviderLambda(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return BotChatEngine.buildSyncRequest((BotChatEngine) this.target);
            default:
                return QuestsFragment.provideValue((QuestsFragment) this.target);
        }
    }
}
