/*
 * Callbacks for a tournament subscription. Join, leave and withdraw events carry the subscription
 * id, whether the player is the owner, the user name and the avatar URL. Round changes carry the
 * round number, and tournament lifecycle and game updates carry the object itself.
 */
package com.dorvolio.live.client;

/**
 * Receiver of events from tournament subscription.
 *
 */
public interface TournamentListener {
    void onPlayerJoined(long subscriptionId, boolean owner, String username, String userAvatarUrl);
    void onPlayerLeft(long subscriptionId, boolean owner, String username, String userAvatarUrl);
    void onRoundChanged(long subscriptionId, int roundNr);
    void onTournamentCreated(Tournament tournament);
    void onTournamentUpdated(Tournament tournament);
    void onPlayerWithdrawn(long subscriptionId, boolean owner, String username, String userAvatarUrl);
    void onGameUpdated(TournamentGame game);
    void onTournamentFinished(Tournament tournament);
}
