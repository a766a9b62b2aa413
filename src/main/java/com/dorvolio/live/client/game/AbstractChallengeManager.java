/*
 * Base for challenge managers that keeps the latest challenge lag and challenge RSVP lag in atomic
 * references. The getters return the references themselves, so callers read and replace the values
 * directly and atomically.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.lags.ChallengeLag;
import com.dorvolio.live.client.lags.ChallengeRsvpLag;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract challenge manager
 *
 */
public abstract class AbstractChallengeManager extends AbstractClientComponentManager<GameEventListener> implements ChallengeManager {

    /**
     * Both hold null until some caller sets a value.
     */
    private final AtomicReference<ChallengeLag> lastChallengeLag = new AtomicReference<ChallengeLag>();
    private final AtomicReference<ChallengeRsvpLag> lastChallengeRsvpLag = new AtomicReference<ChallengeRsvpLag>();

    public AbstractChallengeManager(Client client) {
        super(client);
    }

    public AtomicReference<ChallengeLag> getLastChallengeLag() {
        return lastChallengeLag;
    }

    public AtomicReference<ChallengeRsvpLag> getLastChallengeRsvpLag() {
        return lastChallengeRsvpLag;
    }
}
