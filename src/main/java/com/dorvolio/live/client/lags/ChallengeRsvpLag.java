package com.dorvolio.live.client.lags;

/**
 * A lag measure; the live client's managers hold the last one.
 */
public final class ChallengeRsvpLag {
}
