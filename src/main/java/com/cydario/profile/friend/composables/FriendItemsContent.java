/*
 * Draws the friend at one index of a lazy list. invoke takes the item scope, the index, a Composer
 * and an int of flags, adds flag bits, and then either draws FriendItem with actions bound to that
 * friend or calls composer.E.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.profile.FriendData;

import lazylist.LazyItemScope;

import functions.AnimatedContentFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Item content for a lazy list of friends; remembers one click callback per callback and friend.
 */
public final class FriendItemsContent implements AnimatedContentFunction {
    final List friends;
    final Function1 onClick;
    final Function1 onRemove;

    public FriendItemsContent(List friends, Function1 onClick, Function1 onRemove) {
        this.friends = friends;
        this.onClick = onClick;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope items = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int flags = ((Number) obj4).intValue();
        // Bits the caller already set are left alone: 4 or 2 is added from composer.L(items) only
        // when flags & 6 is 0, and 32 or 16 from composer.d(index) only when flags & 48 is 0.
        if ((flags & 6) == 0) {
            flags |= composer.L(items) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // For example, an incoming 0 with L true and d false gives 4 | 16 = 20, and 20 & 147 = 16,
        // not 146, so p gets true. An incoming 146 skips both additions and gives false.
        if (composer.p(flags & 1, (flags & 147) != 146)) {
            FriendData friendData = (FriendData) this.friends.get(index);
            composer.M(1159700118);
            Function1 onClick = this.onClick;
            // Using | rather than || runs both composer.L and composer.z on every pass. A new
            // FriendClickAction is built and given to composer.q if either returns true or if
            // composer.x returns Composer.a_2.a(); the remove action follows the same steps.
            boolean changed = composer.L(onClick) | composer.z(friendData);
            Object value = composer.x();
            if (changed || value == Composer.a_2.a()) {
                value = new FriendClickAction(onClick, friendData);
                composer.q(value);
            }
            Function0 friendClickAction = (Function0) value;
            Function1 onRemove = this.onRemove;
            boolean changed2 = composer.L(onRemove) | composer.z(friendData);
            Object remember = composer.x();
            if (changed2 || remember == Composer.a_2.a()) {
                remember = new FriendTapAction(onRemove, friendData);
                composer.q(remember);
            }
            // The modifier is the default, Modifier.Companion, and the last argument 0, unlike the
            // single-card lambdas.
            FriendItemKt.FriendItem(
                friendData, Modifier.Companion, friendClickAction,
                (Function0) remember, composer, 0
            );
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
