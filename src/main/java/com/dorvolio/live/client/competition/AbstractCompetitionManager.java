/*
 * Keeps a concurrent map of competitions keyed by id and reacts to competition notifications.
 * Receiving a competition subscribes to it, cancellation or withdrawal unsubscribes, and entering
 * or exiting adds or removes the map entry. Subclasses supply the subscribe and unsubscribe
 * actions.
 */
package com.dorvolio.live.client.competition;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class AbstractCompetitionManager<C extends Competition, CG extends CompetitionGameKey, CL extends CompetitionListener<C, CG>>
        extends AbstractClientComponentManager<CL> implements CompetitionManager<C, CG, CL> {
    /**
     * Holds only competitions that were entered; a received competition is subscribed to but not
     * stored here.
     */
    private final ConcurrentMap<Long, C> competitions = new ConcurrentHashMap<>();

    protected AbstractCompetitionManager(Client client) {
        super(client);
    }

    @Override
    public C getCompetitionById(Long competitionId) {
        // A null id returns null without touching the map, since ConcurrentHashMap rejects null
        // keys.
        return competitionId != null ? competitions.get(competitionId) : null;
    }

    /**
     * Returns the live map itself, so changes made by subclasses show up in getCompetitionById.
     */
    protected ConcurrentMap<Long, C> getCompetitionsMap() {
        return competitions;
    }

    public void notifyCompetitionCancelled(Long competitionId) {
        doUnsubscribeCompetition(competitionId);
    }

    public void notifyCompetitionEntered(C competition) {
        // Replaces any entry with the same id; competition.getId() must be non-null or
        // ConcurrentHashMap throws.
        competitions.put(competition.getId(), competition);
    }

    public void notifyCompetitionExited(C competition) {
        competitions.remove(competition.getId());
    }

    public void notifyCompetitionFinished(C competition) {
    }

    public void notifyCompetitionReceived(C competition) {
        doSubscribeCompetition(competition.getId());
    }

    /**
     * Withdrawal is handled like cancellation: it unsubscribes but leaves any map entry in place.
     */
    public void notifyCompetitionWithdrawn(Long competitionId, String playerName) {
        doUnsubscribeCompetition(competitionId);
    }

    public abstract void doSubscribeCompetition(Long competitionId);

    public abstract void doUnsubscribeCompetition(Long competitionId);
}
