package com.cydario.onboarding.presentation.guest;

import androidx.compose.runtime.Composer;

import com.cydario.lessons.presentation.learntoplay.ViewModelCallback;
import com.cydario.upgrade.presentation.UpgradeViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that dispatches on a kind given by the caller. Kind 0 composes the guest "me" section
 * for a GuestMeFragment receiver. Any other kind treats the receiver as an UpgradeViewModel and
 * forwards both arguments to UpgradeViewModel.onPurchasesUpdated. The receiver must match the
 * kind, or the cast in that branch throws.
 */
public final class GuestSwitchSecondLambda implements Function2 {
    public final int kind;
    public final Object receiver;

    public GuestSwitchSecondLambda(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                GuestMeFragment fragment = (GuestMeFragment) this.receiver;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    // The ViewModelCallback(3, fragment) is rebuilt and handed to composer.q when
                    // z reports the fragment changed or x returns Composer.Companion.a().
                    // Otherwise the value read from x is used as the callback as it is.
                    boolean fragmentChanged = composer.z(fragment);
                    Object callback = composer.x();
                    if (fragmentChanged || callback == Composer.Companion.a()) {
                        callback = new ViewModelCallback(3, fragment);
                        composer.q(callback);
                    }
                    GuestMeSection.showDefaultGuestMe((Function0) callback, composer);
                } else {
                    composer.E();
                }
                return Unit.a;
            }
            // Every kind other than 0 lands here, so first must be an e_2 and second a List.
            default:
                return UpgradeViewModel.onPurchasesUpdated((UpgradeViewModel) this.receiver,
                        (com.android.billingclient.api.e_2) first, (List) second);
        }
    }
}
