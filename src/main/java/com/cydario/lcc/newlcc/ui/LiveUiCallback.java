/*
 * One Function1 class serves several unrelated callbacks. The type fixed at construction picks the
 * branch in invoke, and with it what receiver and the argument are cast to.
 */
package com.cydario.lcc.newlcc.ui;

import a3.l0_2;

import androidx.compose.runtime.v1_2;
import androidx.fragment.app.Fragment;

import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment;
import com.cydario.navigation.DeepLinkDestination;
import com.cydario.notifications.inapp.InAppNotificationManager;
import com.cydario.utils.navigation.Navigator;

import j0.n1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveUiCallback implements Function1 {
    public final int type;
    public final Object receiver;

    public LiveUiCallback(int type, Object receiver) {
        this.type = type;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // Types 0, 1 and 2 have their own branches, and any other value falls to default. A
        // receiver or argument of the wrong class throws ClassCastException in the chosen branch.
        switch (this.type) {
            case 0: {
                // Matches the callback in LiveGameFragmentHooks.dismiss. Receiver must be a
                // LiveGameFragmentHooks, and the argument a Fragment or null.
                Navigator navigator = (LiveGameFragmentHooks) this.receiver;
                // Adds the live game screen only when it is not shown yet
                if ((Fragment) obj == null) {
                    navigator.addFragment(new LiveChessGameFragment(), "LiveChessGameFragment");
                }
                return Unit.INSTANCE;
            }
            case 1:
                return InAppNotificationManager.onNavigate((InAppNotificationManager) this.receiver, (DeepLinkDestination) obj);
            case 2:
                // Unboxing throws NullPointerException on a null argument. The Float is added to
                // the receiver's b() value, and the sum is passed to n().
                float floatValue = ((Float) obj).floatValue();
                ((v1_2) this.receiver).n(((v1_2) this.receiver).b() + floatValue);
                return Unit.INSTANCE;
            default:
                return n1_2.b((n1_2) this.receiver, (l0_2) obj);
        }
    }
}
