/*
 * Orbit-style reducer with two branches chosen by $id. Id 0 replaces the challenge list of
 * MyGamesState with markChallengeLoading's result for one challenge. Any other id returns x.e2_2.a
 * applied to the captured e2_2 value and Function1, without reading the incoming context.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class StateReducerLambda implements Function1 {
    public final int $id;
    public final Object $item$inlined;
    /**
     * Meaning depends on $id: the ChallengeItem for id 0, a Function1 otherwise.
     */
    public final Object $offset$inlined;

    public StateReducerLambda(int id, Object item, Object offset) {
        this.$id = id;
        this.$item$inlined = item;
        this.$offset$inlined = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.$id) {
            case 0:
                // Mask 65534 leaves only bit 0 clear, so challenges is the sole field replaced.
                return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), MyGamesViewModel.markChallengeLoading((MyGamesViewModel) this.$item$inlined, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getChallenges(), ((MyGamesViewModel.MyGamesState.ChallengeItem) this.$offset$inlined).getItem().getId()), null, null, false, false, false, false, null, false, false, false, 0, false, false, false, false, 65534);
            default:
                // The argument p1 is ignored here; the result depends only on the two captured
                // objects.
                return x.e2_2.a((x.e2_2) this.$item$inlined, (Function1) this.$offset$inlined);
        }
    }
}
