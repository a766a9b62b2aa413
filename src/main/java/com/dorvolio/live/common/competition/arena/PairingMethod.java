package com.dorvolio.live.common.competition.arena;

/**
 * How an arena pairs its players; the server names it in lower case.
 */
public enum PairingMethod {
    Rating, Score
}
