/*
 * Function that maps a CompetitionOption to its getCode() value; a null argument throws
 * NullPointerException, and any other type throws ClassCastException.
 */
package com.dorvolio.live.client.competition.tournament.cometd;

import com.dorvolio.live.common.competition.CompetitionOption;

import java.util.function.Function;

public final class TournamentValueFunction implements Function {
    @Override
    public final Object apply(Object option) {
        return ((CompetitionOption) option).getCode();
    }
}
