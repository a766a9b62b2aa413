/*
 * Builds challenge messages for sending, accepting, cancelling and declining, and publishes them
 * as maps on the Game service. Each operation first checks the challenge and throws before
 * anything is published. Accept, cancel and decline need an id. Cancel and send require the
 * current user to be the offerer, and decline requires the current user to be the addressee.
 * Sending and accepting also clear lag holders kept by the base class, and sending clears the game
 * manager's game-start lag too.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.game.AbstractChallengeManager;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.GameSeek;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.util.ChessUtils;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * <code>ChallengeManager</code> implementation for the Comet/Bayeux/CometD platform.
 * Controls challenges functionality.
 */
public class CometDChallengeManager extends AbstractChallengeManager {

    public CometDChallengeManager(CometDLiveChessClient client) {
        super(client);
    }

    @Override
    public void acceptChallenge(GameSeek challenge) {
        // Delegates with null custom info, which the two-argument form does not read.
        acceptChallenge(challenge, null);
    }

    @Override
    public void sendChallenge(GameSeek challenge) {
        sendChallenge(challenge, null, null);
    }

    @Override
    public void acceptChallenge(GameSeek challenge, ChessUtils customInfo) {
        // Only the id identifies the challenge on the wire, since it is the sole field sent
        // besides the type.
        if (challenge.getId() == null) {
            throw new NullPointerException("Cannot accept an unidentified challenge");
        }

        // Cleared before publishing so that no value from an earlier accept remains once this one
        // is sent.
        getLastChallengeRsvpLag().set(null);

        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.ChallengeAccept.toString());
        message.put("id", challenge.getId());
        publishMessage(message);
    }

    @Override
    public void sendChallenge(GameSeek challenge, ChessUtils customInfo, ChessUtils customInfo1) {
        // Runs before the map is built or any lag is cleared, so a conflicting offerer leaves all
        // state untouched.
        checkChallengerUsernameConflict(challenge);

        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.Challenge);
        message.put("from", challenge.getFrom().getUsername());
        // "to" and "initpos" are left out when absent, while the later fields are put even when
        // their value is null.
        if (challenge.getTo() != null)
            message.put("to", challenge.getTo());
        message.put("gametype", challenge.getGameType().getCode());
        if (challenge.getInitialPosition() != null)
            message.put("initpos", challenge.getInitialPosition());
        message.put("basetime", challenge.getGameTimeConfig().getBaseTime());
        message.put("timeinc", challenge.getGameTimeConfig().getTimeIncrement());
        message.put("type", challenge.getGameTimeConfig().getGameTimeClass());
        message.put("minml", challenge.getMinMembershipLevel());
        message.put("minrating", challenge.getMinRating());
        message.put("maxrating", challenge.getMaxRating());
        // Null when no color is chosen; otherwise the value comes from valueOrNull, which may
        // itself be null.
        message.put("color", challenge.getColor() != null ? challenge.getColor().valueOrNull() : null);
        message.put("rated", challenge.getRated());
        message.put("rematchgid", challenge.getRematchGameId());
        message.put("uuid", challenge.getUuid());

        // Each modifier is mapped to its code by ModifierCodeFunction; with no modifier list, null
        // is handed to addIfNotNull in place of a list.
        CometDUtils.addIfNotNull(message, "modifiers", challenge.getModifiers() != null ? challenge.getModifiers().stream().map(new ModifierCodeFunction()).collect(Collectors.toList()) : null);

        getLastChallengeLag().set(null);
        // The game manager may be absent, in which case only the challenge lag is cleared before
        // publishing.
        CometDGameManager gameManager = (CometDGameManager) getClient().getComponentManager(GameManager.class);
        if (gameManager != null)
            gameManager.getLastGameStartLag().set(null);

        publishMessage(message);
    }

    /**
     * equals is called on the challenge's username, so a null offerer username throws
     * NullPointerException rather than IllegalArgumentException.
     */
    private void checkChallengerUsernameConflict(GameSeek challenge) throws IllegalArgumentException {
        if (!challenge.getFrom().getUsername().equals(getUsername()))
            throw new IllegalArgumentException("Challenge username conflict: current logged-in user is: " + getUsername() + ", conflicted is: " + challenge.getFrom().getUsername());
    }

    /**
     * Same route as the bughouse manager: the cast requires the CometD connection manager and
     * every message goes to the Game service.
     */
    private void publishMessage(Map<String, Object> message) {
        CometDConnectionManager connMgr = (CometDConnectionManager) getClient().getConnectionManager();
        connMgr.publishMessage(ServiceType.Game, message);
    }

    @Override
    public void cancelChallenge(GameSeek challenge) {
        if (challenge.getId() == null)
            throw new NullPointerException("Cannot cancel an unidentified challenge");

        // Only the offerer may cancel; a null current username would throw NullPointerException
        // here.
        if (!getUsername().equals(challenge.getFrom().getUsername()))
            throw new IllegalArgumentException("Cannot cancel an alien challenge: thisUser=" + getUsername() + ", challengeOfferer=" + challenge.getFrom().getUsername());

        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.ChallengeCancel.toString());
        message.put("id", challenge.getId());
        publishMessage(message);
    }

    @Override
    public void declineChallenge(GameSeek challenge) {
        if (challenge.getId() == null)
            throw new NullPointerException("Cannot decline an unidentified challenge");

        // Compared with getTo(), so a challenge with no addressee never passes this check and
        // cannot be declined.
        if (!getUsername().equals(challenge.getTo()))
            throw new IllegalArgumentException("Cannot decline an alien challenge or seek: thisUser=" + getUsername() + ", challengeOfferedTo=" + challenge.getTo());

        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.ChallengeDecline.toString());
        message.put("id", challenge.getId());
        publishMessage(message);
    }

}
