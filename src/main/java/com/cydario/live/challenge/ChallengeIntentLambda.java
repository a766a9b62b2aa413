/*
 * Acts as a one-argument function, and id picks what it does: id 0 forwards a GameSeek to
 * ChallengeNotificationManager.acceptChallenge with target as the manager, and any other id treats
 * target as a String and returns a copy of the current world-map state with its phase set to
 * ExpandingPortal for that string.
 */
package com.cydario.live.challenge;

import com.dorvolio.live.client.game.GameSeek;
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel;
import com.cydario.puzzles.presentation.worldmap.WorldMapPhase;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ChallengeIntentLambda implements Function1 {
    public final int id;
    public final Object target;

    public ChallengeIntentLambda(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IntentContext intentContext;
        switch (this.id) {
            case 0:
                return ChallengeNotificationManager.acceptChallenge((ChallengeNotificationManager) this.target, (GameSeek) obj);
            default:
                // target must be a String here, because the constructor accepts any Object.
                String str = (String) this.target;
                intentContext = (IntentContext) obj;
                // Mask 65279 keeps every field of the current state except the phase
                return PuzzleWorldMapViewModel.State.copy$default((PuzzleWorldMapViewModel.State) intentContext.getState(), false, false, null, null, null, 0.0f, null, null, new WorldMapPhase.ExpandingPortal(str), false, null, null, false, 0, null, 0L, 65279);
        }
    }
}
