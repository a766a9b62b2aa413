/*
 * Function that casts its argument to Date and returns CometDTournamentManager.formatDate of it; a
 * non-null argument of another type throws ClassCastException.
 */
package com.dorvolio.live.client.competition.tournament.cometd;

import java.util.Date;
import java.util.function.Function;

public final class TournamentDateFunction implements Function {
    @Override
    public final Object apply(Object d) {
        return CometDTournamentManager.formatDate((Date) d);
    }
}
