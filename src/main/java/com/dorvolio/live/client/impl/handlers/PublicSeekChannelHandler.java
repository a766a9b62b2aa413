/*
 * Routes seek-channel messages by type to three inner handlers that keep the current user's view
 * of open challenges up to date. Each incoming challenge is tested with isExcluded. Offers the
 * user may not accept are stored on the user through addChallenge or setChallenges and are kept
 * from the seek list listener, while the rest are passed to it. A removal first tries to drop the
 * id from the stored offers and tells the listener only when nothing was stored under it. So an
 * excluded offer stays hidden from the listener from arrival to removal.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.Challenge;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.impl.ChallengeImpl;
import com.dorvolio.live.client.impl.SystemUserImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * PublicSeekChannel event handler.
 */
public class PublicSeekChannelHandler extends GenericListChannelHandler {
    /**
     * The three type names are the keys createEventHandlers maps to inner handlers, and they also
     * label the error messages those handlers raise.
     */
    protected static final String challengeRemoveType = "ChallengeRemove";
    protected static final String challengeListType = "ChallengeList";
    protected static final String challengeType = "Challenge";

    /**
     * Parses one challenge and, when a map is given, records it under its id converted to a
     * string; the list handler passes the map being built from the message, while the added
     * handler passes null.
     */
    protected static Challenge parseChallenge(Map<String, Challenge> entityMap, Object object, SystemUserImpl currUser, String msgType) throws HandlerException {
        ChallengeImpl challenge = ParseUtils.parseChallenge(object, currUser);
        if (entityMap != null)
            entityMap.put(challenge.getId().toString(), challenge);
        return challenge;
    }

    /**
     * Returns true when the user must not be shown the offer. With minRating 1500 and maxRating
     * 1800, a user rated 1400 or 1900 is excluded and one rated 1600 is not. A user with no rating
     * in the offer's rating class is excluded whenever either bound is set, and an offer with
     * neither bound is excluded only by the trust rule.
     */
    protected static boolean isExcluded(SystemUserImpl currUser, Challenge offer) {
        Integer userRating = currUser.getRating(offer.getRatingClass());
        // excluded if the challenger is trusted but the user is not, or the user's rating is outside the offer's range
        Integer minRating = offer.getMinRating();
        Integer maxRating = offer.getMaxRating();
        return !currUser.isTrusted() && offer.getChallenger().isTrusted() ||
                minRating != null && (userRating == null || userRating < minRating) ||
                maxRating != null && (userRating == null || userRating > maxRating);
    }

    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(challengeListType, new SeekListEventHandler());
        handlers.put(challengeType, new SeekAddedEventHandler());
        handlers.put(challengeRemoveType, new SeekRemovedEventHandler());
        return handlers;
    }

    @Override
    protected boolean canHandle(String channelName, SystemUserImpl currUser, Object data) {
        // Besides the base class checks, the channel is processed only while a seek list listener
        // is registered.
        return super.canHandle(channelName, currUser, data) && currUser.getSeekListListener() != null;
    }

    @Override
    protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl currUser) {
        // Page information for this channel goes to the same seek list listener.
        return currUser.getSeekListListener();
    }

    protected class SeekRemovedEventHandler extends GenericEventHandler {

        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map info, String msgType) throws HandlerException {
            // A removal must carry a "challenge" map holding a non-null "id"; otherwise a
            // HandlerException is raised before any state is touched.
            Object offerIdObject = info.get("challenge");
            Long offerId;
            if (offerIdObject != null && offerIdObject instanceof Map) {
                offerId = (Long) ((Map) offerIdObject).get("id");
                if (offerId == null) {
                    throw new HandlerException(buildErrorMessage(channelName, challengeRemoveType));
                }
            } else {
                throw new HandlerException(buildErrorMessage(channelName, challengeRemoveType));
            }

            // A non-null result means the id belonged to a stored, excluded offer that the
            // listener never saw, so no removal is reported for it.
            Challenge removed = currUser.removeChallenge(offerId);
            if (removed == null && currUser.getSeekListListener() != null)
                currUser.getSeekListListener().onChallengeRemoved(currUser.getSubscription(channelName), offerId);
        }
    }

    protected class SeekAddedEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map info, String msgType) throws HandlerException {
            Challenge challenge;
            // The challenge must be present under "challenge"; the parsed object is not recorded
            // in any map here.
            Map challengeInfo = (Map) info.get("challenge");
            if (challengeInfo != null) {
                challenge = parseChallenge(null, challengeInfo, currUser, buildErrorMessage(channelName, challengeType));
            } else {
                throw new HandlerException(buildErrorMessage(channelName, challengeType));
            }

            // Excluded offers are kept on the user instead of being shown, so that a later removal
            // of the same id is matched and stays silent.
            if (isExcluded(currUser, challenge)) {
                currUser.addChallenge(challenge);
            } else {
                if (currUser.getSeekListListener() != null)
                    currUser.getSeekListListener().onChallengeAdded(currUser.getSubscription(channelName), challenge);
            }
        }
    }

    protected class SeekListEventHandler extends GenericListEventHandler<Challenge> {
        @Override
        public void handleEvent(String channelName, SystemUserImpl currUser, Map eventInfo, String msgType) throws HandlerException {
            // parseEntityMap builds the challenge map from the "challenges" entry through
            // createEntity; when it returns null, nothing is stored or reported.
            Map offerMap = parseEntityMap(channelName, currUser, eventInfo, challengeListType, "challenges");
            Long cnt = (Long) eventInfo.get("total");
            if (offerMap != null) {
                Map<Long, Challenge> userOfferMap = new HashMap<Long, Challenge>();
                Collection<Challenge> availableOffers = new LinkedList<Challenge>();
                for (Challenge challenge : (Collection<Challenge>) offerMap.values()) {
                    if (isExcluded(currUser, challenge))
                        userOfferMap.put(challenge.getId(), challenge);
                    else
                        availableOffers.add(challenge);
                }
                // The stored set is replaced only when this list holds at least one excluded
                // offer, so a list with none leaves earlier stored challenges in place.
                if (!userOfferMap.isEmpty())
                    currUser.setChallenges(userOfferMap);
                if (currUser.getSeekListListener() != null)
                    currUser.getSeekListListener().onChallengeListReceived(currUser.getSubscription(channelName), availableOffers, cnt != null ? cnt.intValue() : null);
            }
        }

        @Override
        public Challenge createEntity(Map<String, Challenge> entityMap, Object object, SystemUserImpl currUser, String msgType) {
            // Delegating to parseChallenge puts each parsed challenge into the map that
            // parseEntityMap is building.
            return parseChallenge(entityMap, object, currUser, msgType);
        }
    }
}
