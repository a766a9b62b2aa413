/*
 * Handles the public seek channel by composing three handlers, one each for the full seek list, an
 * added seek and a removed seek. Seeks are parsed with GameParseUtils.parseChallenge and filtered
 * with isSeekHidden. Hidden seek ids are reported to the AbstractPublicSeekListManager, and
 * visible seeks trigger observer callbacks. The removal handler asks the manager whether the id
 * was hidden and notifies observers only when it was not. Every handler does nothing when the
 * client has no PublicSeekListManager.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.game.AbstractPublicSeekListManager;
import com.dorvolio.live.client.game.GameObserver;
import com.dorvolio.live.client.game.GameSeek;
import com.dorvolio.live.client.game.PublicSeekListManager;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class PublicSeekChannelHandler extends AbstractCompositeMessageHandler {
    public PublicSeekChannelHandler() {
        super(
                new SeekListMessageHandler(),
                new SeekAddedMessageHandler(),
                new SeekRemovedMessageHandler());
    }

    /**
     * Reads the user's rating for the seek's variant, which may be null. Example: rating 1500
     * against a minimum of 1600 is hidden, and a user with no rating is hidden whenever either
     * bound is set. A guest viewing a guest's seek is not hidden by the guest rule.
     */
    protected static boolean isSeekHidden(User user, GameSeek seek) {
        Integer userRating = user.getRating(seek.getGameVariant());

        Integer minRating = seek.getMinRating();
        Integer maxRating = seek.getMaxRating();

        // Hidden when a non-guest user sees a guest's seek, or the user's rating is outside the seek's range
        boolean hidden = !user.isGuest() && seek.getFrom().isGuest();

        if (minRating != null) {
            hidden = hidden || (userRating == null || userRating < minRating);
        }

        if (maxRating != null) {
            hidden = hidden || (userRating == null || userRating > maxRating);
        }
        return hidden;
    }

    /**
     * Turns the "challenges" array of a ChallengeList message into seeks, then splits them into
     * visible and hidden. Hidden ids are reported in one batch, and only if there are any.
     * Observers are notified once per message, and only when the list parsed to a non-null result.
     */
    protected static class SeekListMessageHandler extends AbstractCompositeMessageHandler.ArrayEntityHandler<GameSeek> {
        public SeekListMessageHandler() {
            super(MessageType.ChallengeList, "challenges");
        }

        @Override
        public GameSeek parseEntity(Object entityData, CometDLiveChessClient client) {
            return GameParseUtils.parseChallenge(entityData, client);
        }

        @Override
        public void handle(String channelName, Map data, CometDLiveChessClient client) {
            ClientComponentManager componentManager = client.getComponentManager(PublicSeekListManager.class);
            if (componentManager != null) {
                List<GameSeek> challenges = parseEntities(channelName, data, client);
                Long total = (Long) data.get("total");
                if (challenges != null) {
                    List<GameSeek> seeksList = new ArrayList<GameSeek>();
                    List<Long> hiddenChallenges = new ArrayList<Long>();
                    for (GameSeek seek : challenges) {
                        if (!isSeekHidden(client.getUser(), seek)) {
                            seeksList.add(seek);
                        } else {
                            hiddenChallenges.add(seek.getId());
                        }
                    }

                    if (!hiddenChallenges.isEmpty()) {
                        ((AbstractPublicSeekListManager) componentManager).notifyHiddenSeekListReceived(hiddenChallenges);
                    }
                    CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
                    connectionManager.getSubscriptionIdFor(channelName);
                    if (total != null) {
                        total.intValue();
                    }

                    // Called once per list message, not once per seek.
                    for (GameObserver observer : (Collection<GameObserver>) componentManager.getListeners()) {
                        observer.onClockUpdate();
                    }
                }
            }
        }
    }

    /**
     * Handles a single new seek. The "challenge" entry is asserted to be present; a visible seek
     * triggers onStart on each observer, while a hidden one is only reported to the manager by id.
     */
    protected static class SeekAddedMessageHandler extends AbstractMessageHandler {
        public SeekAddedMessageHandler() {
            super(MessageType.Challenge);
        }

        @Override
        public void handle(String channelName, Map data, CometDLiveChessClient client) {
            PublicSeekListManager gameListManager = (PublicSeekListManager) client.getComponentManager(PublicSeekListManager.class);
            if (gameListManager != null) {
                Map<String, Object> challengeData = (Map<String, Object>) data.get("challenge");

                Assertions.assertNotNull(challengeData);
                GameSeek challenge = GameParseUtils.parseChallenge(challengeData, client);

                if (!isSeekHidden(client.getUser(), challenge)) {
                    CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
                    connectionManager.getSubscriptionIdFor(channelName);

                    for (GameObserver observer : (Collection<GameObserver>) gameListManager.getListeners()) {
                        observer.onStart();
                    }
                } else {
                    ((AbstractPublicSeekListManager) gameListManager).notifyHiddenSeekAdded(challenge.getId());
                }
            }
        }
    }

    /**
     * Handles a single removed seek and asserts that "challenge" is a map carrying an "id".
     */
    protected static class SeekRemovedMessageHandler extends AbstractMessageHandler {
        public SeekRemovedMessageHandler() {
            super(MessageType.ChallengeRemove);
        }

        @Override
        public void handle(String channelName, Map data, CometDLiveChessClient client) {
            PublicSeekListManager gameListManager = (PublicSeekListManager) client.getComponentManager(PublicSeekListManager.class);
            if (gameListManager != null) {
                Object challenge = data.get("challenge");

                Assertions.assertNotNull(challenge);
                Assertions.assertTrue(challenge instanceof Map);
                Map<String, Object> challengeMap = (Map<String, Object>) challenge;
                Long gameSeekId = (Long) challengeMap.get("id");
                Assertions.assertNotNull(gameSeekId);

                // A true result means the manager recognised the id as hidden, so observers are
                // not told about a seek they never saw.
                if (!((AbstractPublicSeekListManager) gameListManager).notifyHiddenSeekRemoved(gameSeekId)) {
                    CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
                    connectionManager.getSubscriptionIdFor(channelName);

                    for (GameObserver observer : (Collection<GameObserver>) gameListManager.getListeners()) {
                        observer.onFinish();
                    }
                }
            }
        }
    }
}
