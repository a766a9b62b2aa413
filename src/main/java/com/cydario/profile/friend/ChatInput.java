/*
 * Function0 switched on kind: kind 0 returns FriendListFragment2.onRefreshRequested for the
 * wrapped fragment, and any other kind passes the target to s0.j_2.M2 and returns Boolean.TRUE.
 */
package com.cydario.profile.friend;

import kotlin.jvm.functions.Function0;

public final class ChatInput implements Function0 {
    public final int kind;
    public final Object target;

    public ChatInput(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendListFragment2.onRefreshRequested((FriendListFragment2) this.target);
            default:
                s0.j_2.M2((s0.j_2) this.target);
                return Boolean.TRUE;
        }
    }
}
