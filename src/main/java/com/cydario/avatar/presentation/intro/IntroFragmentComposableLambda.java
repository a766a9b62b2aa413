/*
 * Calls IntroComposablesKt.introScreen with a DispatchFunction0 callback built from the held
 * AvatarFragment, and keeps one callback object across invokes unless the fragment changes.
 */
package com.cydario.avatar.presentation.intro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntroFragmentComposableLambda implements Function2 {
    public final AvatarFragment fragment;

    public IntroFragmentComposableLambda(AvatarFragment avatarFragment) {
        this.fragment = avatarFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Only the low two bits of the Integer are used: bit 0, and whether both bits equal 2, go
        // to composer.p. For example, 2 gives (0, false) and 3 gives (1, true). When p returns
        // false, only composer.E runs and introScreen is skipped.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            AvatarFragment avatarFragment = this.fragment;
            boolean changed = composer.z(avatarFragment);
            Object rememberedValue = composer.x();
            // Reuse the remembered callback unless the fragment changed
            if (changed || rememberedValue == androidx.compose.runtime.n_2.a_2.a()) {
                rememberedValue = new DispatchFunction0(0, avatarFragment);
                composer.q(rememberedValue);
            }
            IntroComposablesKt.introScreen(0, composer, null, (Function0) rememberedValue);
        } else {
            composer.E();
        }
        return Unit.a;
    }
}
