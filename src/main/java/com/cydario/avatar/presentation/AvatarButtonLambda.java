/*
 * Composable content lambda that draws the coach selection screen, at full fraction size, for the
 * coach selected in a captured AvatarShopScreenState.
 */
package com.cydario.avatar.presentation;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.AvatarShopScreenState;
import com.cydario.avatar.presentation.composables.CoachSelectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarButtonLambda implements Function2 {
    public final AvatarShopScreenState screenState;

    public AvatarButtonLambda(AvatarShopScreenState screenState) {
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        Composer composer = (Composer) obj;
        // obj2 carries the changed flags; composer.p gets bit 0 and whether the low two bits equal
        // 2, so flags 3 give 1 and true, while flags 2 give 0 and false.
        int intValue = ((Number) obj2).intValue();
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            modifier = z_2.c(Modifier.Companion, 1.0F);
            // The selected coach is read from screenState each time this branch runs; 48 is passed
            // as the changed flags.
            CoachSelectionKt.CoachSelectionScreen(48, composer, modifier, this.screenState.getSelectedCoach());
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
