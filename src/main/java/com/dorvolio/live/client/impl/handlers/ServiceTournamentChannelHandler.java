/*
 * Turns the service channel's tournament messages into subscriptions on the event owner and calls
 * on its tournament listener. Every tournament message depends on the Tournaments client feature:
 * single tournaments are skipped without it, and parsed lists are emptied. The three RSVP messages
 * share one base handler that reads the tournament fields and calls a per-message hook only when a
 * listener exists.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.ClientFeature;
import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.Tournament;
import com.dorvolio.live.client.TournamentListener;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.TournamentImpl;

import java.util.Collection;
import java.util.Map;

public class ServiceTournamentChannelHandler extends GenericListChannelHandler {
	protected static final String TOURNAMENT_CANCELLED = "TournamentCancelled";
	protected static final String TOURNAMENT_JOINED = "TournamentJoined";
	protected static final String TOURNAMENT_WITHDRAWN = "TournamentWithdrawn";

	protected static final String TOURNAMENT_LIST = "TournamentList";
	protected static final String TOURNAMENT = "Tournament";

	/**
	 * Clearing a map's values view removes the entries from the backing map, so the loop in
	 * handleEvent then subscribes nothing.
	 */
	private static void clearWithoutFeature(Collection<TournamentImpl> collection, SystemUserImpl user) {
		if (!user.getClientFeatures().contains(ClientFeature.Tournaments)) {
			collection.clear();
		}
	}

	/**
	 * Access depends only on the owner's feature set, not on the tournament itself.
	 */
	private static boolean isTournamentAccessible(TournamentImpl tournament, SystemUserImpl user) {
		return user.getClientFeatures().contains(ClientFeature.Tournaments);
	}

	@Override
	protected Map<String, EventHandler> createEventHandlers() {
		Map<String, EventHandler> result = super.createEventHandlers();
		result.put(TOURNAMENT_LIST, new TournamentListEventHandler());
		result.put(TOURNAMENT, new TournamentEventHandler());
		result.put(TOURNAMENT_CANCELLED, new TournamentCancelledEventHandler());
		result.put(TOURNAMENT_JOINED, new TournamentJoinedEventHandler());
		result.put(TOURNAMENT_WITHDRAWN, new TournamentWithdrawnEventHandler());
		return result;
	}

	@Override
	protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl user) {
		return null;
	}

	protected class TournamentWithdrawnEventHandler extends TournamentRsvpEventHandler {
		@Override
		protected void applyRsvp(SystemUserImpl eventOwner, Long id, Boolean rsvp, String code, String challenge) {
			eventOwner.getTournamentListener().onTournamentWithdrawn(id, rsvp, code, challenge);
		}
	}

	protected class TournamentJoinedEventHandler extends TournamentRsvpEventHandler {
		@Override
		protected void applyRsvp(SystemUserImpl eventOwner, Long id, Boolean rsvp, String code, String challenge) {
			eventOwner.getTournamentListener().onTournamentJoined(id, rsvp, code, challenge);
		}
	}

	protected class TournamentCancelledEventHandler extends TournamentRsvpEventHandler {
		@Override
		protected void applyRsvp(SystemUserImpl eventOwner, Long id, Boolean rsvp, String code, String challenge) {
			eventOwner.getTournamentListener().onTournamentCancelled(id, rsvp, code, challenge);
		}
	}

	/**
	 * Reads id, rsvp, codemessage and txt from the nested tournament map, and then defers to
	 * applyRsvp. Subclasses may call the listener directly because applyRsvp runs only when one is
	 * set. A missing rsvp reaches the hook as null.
	 */
	protected abstract class TournamentRsvpEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			Map tournamentData = (Map) data.get("tournament");
			Long id = (Long) tournamentData.get("id");
			Boolean rsvp = (Boolean) tournamentData.get("rsvp");
			String code = (String) tournamentData.get("codemessage");
			String challenge = (String) tournamentData.get("txt");

			if (eventOwner.getTournamentListener() != null) {
				applyRsvp(eventOwner, id, rsvp, code, challenge);
			}
		}

		protected abstract void applyRsvp(SystemUserImpl eventOwner, Long id, Boolean rsvp, String code, String challenge);
	}

	protected class TournamentEventHandler extends GenericEventHandler {
		@Override
		public void doHandle(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			TournamentImpl tournament = ParseUtils.parseTournament((Map) data.get("tournament"), eventOwner);
			TournamentListener listener = eventOwner.getTournamentListener();

			// The feature check comes before the subscription, so an unsupported tournament is
			// neither subscribed nor reported.
			if (!isTournamentAccessible(tournament, eventOwner)) {
				return;
			}

			// The owner subscribes even when no listener is set.
			eventOwner.subscribeTournamentByObject(tournament);
			if (listener != null) {
				listener.onTournamentReceived(tournament);
			}
		}
	}

	protected class TournamentListEventHandler extends GenericListChannelHandler.GenericListEventHandler<TournamentImpl> {

		@Override
		public void handleEvent(String channelId, SystemUserImpl eventOwner, Map data, String methodName) throws HandlerException {
			Map<String, TournamentImpl> list = parseEntityMap(channelId, eventOwner, data, TOURNAMENT_LIST, "tournaments");
			// Unlike the challenge list, this list is not passed to a listener; each tournament is
			// only subscribed.
			if (list != null) {
				Collection<TournamentImpl> values = list.values();
				clearWithoutFeature(values, eventOwner);
				for (Tournament tournament : values) {
					eventOwner.subscribeTournamentByObject(tournament);
				}
			}
		}

		@Override
		public TournamentImpl createEntity(Map<String, TournamentImpl> collectedMap, Object entityData, SystemUserImpl eventOwner, String methodName) {
			TournamentImpl tournament = ParseUtils.parseTournament(entityData, eventOwner);
			if (collectedMap != null) {
				// Entries are keyed by id text, so a later tournament with the same id replaces
				// the earlier one.
				collectedMap.put(tournament.getId().toString(), tournament);
			}
			return tournament;
		}
	}

}
