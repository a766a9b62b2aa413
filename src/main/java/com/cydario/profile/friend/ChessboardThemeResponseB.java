/*
 * Takes the item scope, an index, a Composer and a flags int, then draws a FriendCard for the
 * friend at that index. Its click runs onFriendClick with that friend. The click wrapper is kept
 * in the composer slot and rebuilt only on the conditions checked below.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import com.cydario.profile.FriendData;
import com.cydario.profile.friend.composables.FriendCardsKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Item content of the friends list: renders one friend card and forwards its clicks.
 */
public final class ChessboardThemeResponseB implements fi.o_2 {
    /**
     * Invoked with the FriendData of the clicked card.
     */
    final Function1<FriendData, Unit> onFriendClick;
    /**
     * Indexed directly by the item index passed to c.
     */
    final List<FriendData> friends;

    public ChessboardThemeResponseB(
            List<FriendData> list,
            Function1<? super FriendData, Unit> function1) {
        this.friends = list;
        this.onFriendClick = (Function1<FriendData, Unit>) function1;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        e0.t_2 scope = (e0.t_2) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Compose "changed" flags for the item scope and the index
        if ((intValue2 & 6) == 0) {
            // Example: flags 0 has both 6 bits clear, so 4 is ORed in if composer.L(scope) is
            // true, otherwise 2.
            intValue2 |= composer.L(scope) ? 4 : 2;
        }
        // The same pattern for the index uses the 48 bits: 0 becomes 32 or 16 depending on
        // composer.d(intValue).
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.d(intValue) ? 32 : 16;
        }
        // Example: flags 4|32 = 36, and 36 & 147 = 0, which is not 146, so true is passed. With
        // flags 146 the second argument is false. When this check fails, the else branch calls
        // composer.E() instead of drawing.
        if (composer.p(intValue2 & 1, (intValue2 & 147) != 146)) {
            // An index outside the list throws IndexOutOfBoundsException.
            FriendData friendData = (FriendData) this.friends.get(intValue);
            composer.M(476755871);
            // The non-short-circuit | means both composer calls always run, even when the first
            // returns true.
            boolean L = composer.L(this.onFriendClick) | composer.z(friendData);
            Object x = composer.x();
            // A new FriendClickAction is built and stored with composer.q when L is true or the
            // slot equals Composer.Companion.a(). Otherwise the stored instance is reused.
            if (L || x == Composer.Companion.a()) {
                x = new FriendClickAction(this.onFriendClick, friendData);
                composer.q(x);
            }
            FriendCardsKt.FriendCard(friendData, null, (Function0) x, composer, 0);
            // M and G both run only on this branch; keep them together when editing.
            composer.G();
        } else {
            composer.E();
        }
        return Unit.a;
    }
}
