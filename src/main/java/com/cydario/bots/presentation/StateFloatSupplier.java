/*
 * Supplier whose behavior is picked by kind. Kind 0 reads getValue() from a ba.c_2 source and
 * returns it as a boxed Float. Any other kind sends OnFriendConnectionClickedEvent to a Function1
 * source and returns Unit.
 */
package com.cydario.bots.presentation;

import com.cydario.profile.friend.FriendProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateFloatSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public StateFloatSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The value is read as a Number, so an integral value converts too; for example, 3
            // becomes 3.0f.
            case 0: return Float.valueOf(((Number) ((ba.c_2) this.source).getValue()).floatValue());
            default: {
                Function1 callback = (Function1) this.source;
                FriendProfileViewModel.FriendProfileEvent event = FriendProfileViewModel.FriendProfileEvent.OnFriendConnectionClickedEvent.INSTANCE;
                callback.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
