/*
 * Adapts collection conversions to java.util.function.Function. The kind fixed at construction
 * decides the path: a Set goes to CometDTournamentManager.joinValues, and a List goes to
 * AsyncJSON.Factory.a.
 */
package com.dorvolio.live.client.competition.tournament.cometd;

import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.eclipse.jetty.util.ajax.AsyncJSON;

public final class TournamentCollectionFunction implements Function {
    // Selects which conversion apply() performs
    public final int kind;

    public TournamentCollectionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object collection) {
        // Only kind 0 treats the argument as a Set. Every other value, negatives included, casts
        // it to List, so an argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return CometDTournamentManager.joinValues((Set) collection);
            default:
                return AsyncJSON.Factory.a((List) collection);
        }
    }
}
