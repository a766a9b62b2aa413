/*
 * Composable body whose job is set by the constructor used to build it. Kind 0 shows ExitGameSheet
 * with the stay and leave callbacks and the found flag. Kind 1 shows RewardBadge for an
 * EarnedReward with its modifier and enabled flag. The untyped target and modifier fields hold
 * different types for each kind, and invoke casts them back.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.puzzles.presentation.worldmap.solve.LevelProgressKt;
import com.cydario.puzzles.worldmap.data.EarnedReward;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PassAndPlayDispatchContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object target;
    public final Object modifier;
    public final int changed;

    public PassAndPlayDispatchContent(EarnedReward badge, boolean enabled, Modifier modifier, int changed) {
        this.kind = 1;
        this.target = badge;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * For this kind, modifier holds the leave callback, not a Modifier; invoke casts it to
     * Function0.
     */
    public PassAndPlayDispatchContent(boolean found, Function0 onStay, Function0 onLeave, int changed) {
        this.kind = 0;
        this.enabled = found;
        this.target = onStay;
        this.modifier = onLeave;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0 takes the reward-badge branch, and only the EarnedReward
        // constructor sets a kind other than 0.
        switch (this.kind) {
            case 0: {
                return PassAndPlayScreenKt.ExitGameSheet(this.changed, (Composer) composer, (Function0) this.target, (Function0) this.modifier, this.enabled);
            }
            default: {
                return LevelProgressKt.RewardBadge(this.changed, (Composer) composer, (Modifier) this.modifier, (EarnedReward) this.target, this.enabled);
            }
        }
    }
}
