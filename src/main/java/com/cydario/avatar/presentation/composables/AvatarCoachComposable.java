/*
 * Composable body that remembers a state built from the captured coach type, draws the coach
 * animation, and registers a CoachSelectionEffect with that state. The remembered state survives
 * recompositions, while the effect object is rebuilt only when the coach type or the remembered
 * avatar animation state changes.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.j4_2;
import androidx.compose.runtime.z0_2;

import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarCoachComposable implements Function2 {
    public final PieceType $coachType;

    public AvatarCoachComposable(PieceType pieceType) {
        this.$coachType = pieceType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The call receives two values from the low two bits of the flags; for flags 2 they are 0
        // and false. When the check fails, the group is skipped and nothing is drawn or
        // remembered.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            PieceType coachType = this.$coachType;
            // The empty sentinel marks the first composition. Only then is the state created and
            // stored, so later recompositions reuse the same object and keep its value.
            if (rememberedValue == empty) {
                rememberedValue = j4_2.e(coachType);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            CoachAnimationState rememberAvatarState = RememberAvatarStateKt.rememberAvatarState(composer);
            CoachAnimationKt.CoachAnimation(coachType, null, rememberAvatarState, composer, 0, 2);
            // The non-short-circuit | runs both change checks on every pass. A new effect is built
            // when either check reports a change, or when nothing is remembered yet.
            boolean changed = composer.changed(coachType.ordinal()) | composer.L(rememberAvatarState);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new CoachSelectionEffect(coachType, rememberAvatarState, mutableState, null);
                composer.updateRememberedValue(rememberedValue2);
            }
            z0_2.d(composer, coachType, (Function2) rememberedValue2);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
