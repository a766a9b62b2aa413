/*
 * Dispatches team-match messages from the service channel to one handler object per MessageType,
 * each created in the constructor. The list and received handlers parse whole competitions with
 * TeamMatchParseUtils, then both query or notify the TeamMatchManager listeners and hand the
 * parsed competition to CometDTeamMatchManager. The RSVP handlers get the match id, channel, team
 * fields and raw data map as parameters; some only notify listeners, others also update the
 * manager by id. The challenge and challenge-failure handlers first require the manager component
 * and the TeamMatches client feature, then fan a single listener callback out to every listener.
 * No state is held here: each handler looks up the TeamMatchManager component from the client on
 * every message.
 */
package com.dorvolio.live.client.competition.teammatch.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.competition.cometd.ServiceCompetitionChannelHandler;
import com.dorvolio.live.client.competition.teammatch.TeamMatchCompetition;
import com.dorvolio.live.client.competition.teammatch.TeamMatchListener;
import com.dorvolio.live.client.competition.teammatch.TeamMatchManager;
import com.dorvolio.live.client.competition.teammatch.TeamMatchStandings;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.MessageType;

import java.util.Collection;
import java.util.Map;

public class ServiceTeamMatchChannelHandler extends ServiceCompetitionChannelHandler {

	/**
	 * Every inner handler is instantiated exactly once here; a new handler class has no effect
	 * until it is registered in this constructor.
	 */
	public ServiceTeamMatchChannelHandler() {
		super();

		registerEventHandler(new TeamMatchListMessageHandler());
		registerEventHandler(new TeamMatchReceivedMessageHandler());
		registerEventHandler(new EndTeamMatchMessageHandler());

		registerEventHandler(new TeamMatchScheduledMessageHandler());
		registerEventHandler(new TeamMatchCancelledMessageHandler());
		registerEventHandler(new TeamMatchJoinedMessageHandler());
		registerEventHandler(new TeamMatchWithdrawnMessageHandler());
		registerEventHandler(new TeamMatchUserAddedMessageHandler());
		registerEventHandler(new TeamMatchUserRemovedMessageHandler());

		registerEventHandler(new TeamMatchChallengeMessageHandler());
		registerEventHandler(new TeamMatchChallengeCancelledMessageHandler());
		registerEventHandler(new TeamMatchChallengeCancelFailedMessageHandler());
		registerEventHandler(new TeamMatchChallengeAcceptedMessageHandler());
		registerEventHandler(new TeamMatchChallengeAcceptFailedMessageHandler());
		registerEventHandler(new TeamMatchChallengeDeclinedMessageHandler());
		registerEventHandler(new TeamMatchChallengeDeclineFailedMessageHandler());

		registerEventHandler(new UserTeamMatchListHandler());
	}

	/**
	 * True only when the connection's client feature set contains ClientFeature.TeamMatches. The
	 * challenge handlers call this through the outer instance before doing anything, so with the
	 * feature off their messages are dropped.
	 */
	@Override
	protected boolean isFeatureEnabled(CometDLiveChessClient client) {
		return client.getConnectionManager().getClientFeatures().contains(ClientFeature.TeamMatches);
	}

	//---------------------------------------------------------------------------------------
	//                      Generic subscription messages
	//---------------------------------------------------------------------------------------

	protected class TeamMatchListMessageHandler extends
			CompetitionListMessageHandler<TeamMatchCompetition, TeamMatchStandings> {

		/**
		 * Passes the message type and the "teammatches" key to the generic competition list
		 * handler, which drives parsing and the two hooks below.
		 */
		public TeamMatchListMessageHandler() {
			super(MessageType.TeamMatchList, "teammatches");
		}

		/**
		 * Returns the OR of isRunning() over all listeners, so one running listener is enough. For
		 * example, listeners reporting false then true give true. With no manager or no listeners
		 * the result is false. Listeners are only queried here and not notified; the flag goes
		 * back to the base handler.
		 */
		@Override
		protected boolean callListener(CometDLiveChessClient client, Collection<TeamMatchCompetition> teammatchList) {
			boolean callFullCollection = false;
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				// Unchecked cast: it holds only while the component registered under
				// TeamMatchManager.class keeps TeamMatchListener instances.
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					callFullCollection |= listener.isRunning();
				}
			}
			return callFullCollection;
		}

		@Override
		public TeamMatchCompetition parseEntity(Object object, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatch(object, client);
		}

		/**
		 * Requires the TeamMatchManager component to exist and be a CometDTeamMatchManager. Unlike
		 * callListener there is no null check, so a missing component throws here.
		 */
		@Override
		protected void notifyClient(CometDLiveChessClient client, TeamMatchCompetition competition) {
			((CometDTeamMatchManager) client.getComponentManager(TeamMatchManager.class)).notifyCompetitionReceived(competition);
		}
	}

	protected class TeamMatchReceivedMessageHandler extends
			AbstractTeamMatchReceivedMessageHandler {
		/**
		 * Handles MessageType.TeamMatch. Each listener gets onTeamMatchReceived with no arguments,
		 * and the parsed competition goes to the manager through notifyCompetitionReceived, as in
		 * the list handler.
		 */
		public TeamMatchReceivedMessageHandler() {
			super(MessageType.TeamMatch);
		}

		@Override
		protected void callListener(CometDLiveChessClient client, TeamMatchCompetition entity) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onTeamMatchReceived();
				}
			}
		}

		@Override
		protected void notifyClient(CometDLiveChessClient client, TeamMatchCompetition competition) {
			((CometDTeamMatchManager) client.getComponentManager(TeamMatchManager.class)).notifyCompetitionReceived(competition);
		}
	}

	protected class EndTeamMatchMessageHandler extends AbstractTeamMatchReceivedMessageHandler {
		/**
		 * Same parsing path as the received handler, but the manager is told
		 * notifyCompetitionFinished and the listeners onTeamMatchEnded.
		 */
		public EndTeamMatchMessageHandler() {
			super(MessageType.EndTeamMatch);
		}

		@Override
		protected void callListener(CometDLiveChessClient client, TeamMatchCompetition entity) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onTeamMatchEnded();
				}
			}
		}

		@Override
		protected void notifyClient(CometDLiveChessClient client, TeamMatchCompetition competition) {
			((CometDTeamMatchManager) client.getComponentManager(TeamMatchManager.class)).notifyCompetitionFinished(competition);
		}
	}

	//---------------------------------------------------------------------------------------
	//                      Events relative to a TeamMatch
	//---------------------------------------------------------------------------------------

	protected static class TeamMatchScheduledMessageHandler extends TeamMatchRsvpMessageHandler {

		public TeamMatchScheduledMessageHandler() {
			super(MessageType.TeamMatchScheduled);
		}

		/**
		 * Reads the "servertime" and "starttime" strings from the raw data map and passes each to
		 * ListConverter.parseDateTime with the username, this handler's simple class name and the
		 * field name. It then calls onCompetitionResumed on every listener; nothing happens when
		 * the manager component is absent.
		 */
		@Override
		protected void invokeListener(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
											String teamUrl, Map dataMap) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				String username = client.getUsername();
				// The cast throws ClassCastException if the field is present but not a String; a
				// missing field is passed on as null.
				ListConverter.parseDateTime((String) dataMap.get("servertime"), username,
						getClass().getSimpleName(), "servertime");
				ListConverter.parseDateTime((String) dataMap.get("starttime"), username,
						getClass().getSimpleName(), "starttime");
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onCompetitionResumed();
				}
			}
		}

		/**
		 * Intentionally empty: for a scheduled message the manager is left unchanged and only
		 * listeners react.
		 */
		@Override
		protected void notifyClient(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
										   String teamUrl, Map dataMap) {
		}
	}

	protected static class TeamMatchCancelledMessageHandler extends TeamMatchRsvpMessageHandler {

		public TeamMatchCancelledMessageHandler() {
			super(MessageType.TeamMatchCancelled);
		}

		/**
		 * Listeners get onCompetitionQueued; the manager update happens separately in notifyClient
		 * below.
		 */
		@Override
		protected void invokeListener(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
											String teamUrl, Map dataMap) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onCompetitionQueued();
				}
			}
		}

		/**
		 * Removes or marks the match using only its id; the same CometDTeamMatchManager
		 * precondition as in the list handler applies.
		 */
		@Override
		protected void notifyClient(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
										   String teamUrl, Map dataMap) {
			((CometDTeamMatchManager) client.getComponentManager(TeamMatchManager.class)).notifyCompetitionCancelled(id);
		}
	}

	protected static class TeamMatchJoinedMessageHandler extends TeamMatchRsvpMessageHandler {

		public TeamMatchJoinedMessageHandler() {
			super(MessageType.TeamMatchJoined);
		}

		/**
		 * Only listeners are called with onCompetitionPaused; notifyClient below leaves the
		 * manager unchanged for a join.
		 */
		@Override
		protected void invokeListener(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
											String teamUrl, Map dataMap) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				String teamProviderUrl = (String) dataMap.get("chessgroupurl");
				String teamProviderName = (String) dataMap.get("chessgroupname");
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onCompetitionPaused();
				}
			}
		}

		@Override
		protected void notifyClient(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
										   String teamUrl, Map dataMap) {
		}
	}

	protected static class TeamMatchWithdrawnMessageHandler extends TeamMatchRsvpMessageHandler {

		public TeamMatchWithdrawnMessageHandler() {
			super(MessageType.TeamMatchWithdrawn);
		}

		/**
		 * Listeners get onCompetitionCancelled, while notifyClient passes both the match id and
		 * the team name to the manager.
		 */
		@Override
		protected void invokeListener(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
											String teamUrl, Map dataMap) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onCompetitionCancelled();
				}
			}
		}

		@Override
		protected void notifyClient(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
										   String teamUrl, Map dataMap) {
			((CometDTeamMatchManager) client.getComponentManager(TeamMatchManager.class)).notifyCompetitionWithdrawn(id, teamName);
		}
	}

	protected static class TeamMatchUserAddedMessageHandler extends TeamMatchRsvpMessageHandler {

		public TeamMatchUserAddedMessageHandler() {
			super(MessageType.TeamMatchUserAdded);
		}

		/**
		 * Each listener gets onCompetitionFinalized with no arguments; the manager is not updated
		 * for this message type.
		 */
		@Override
		protected void invokeListener(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
											String teamUrl, Map dataMap) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				String userId = (String) dataMap.get("uid");
				String teamProviderUrl = (String) dataMap.get("chessgroupurl");
				String teamProviderName = (String) dataMap.get("chessgroupname");
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onCompetitionFinalized();
				}
			}
		}

		@Override
		protected void notifyClient(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
										   String teamUrl, Map dataMap) {
		}
	}

	protected static class TeamMatchUserRemovedMessageHandler extends TeamMatchRsvpMessageHandler {

		public TeamMatchUserRemovedMessageHandler() {
			super(MessageType.TeamMatchUserRemoved);
		}

		/**
		 * Each listener gets onCompetitionDeleted with no arguments; notifyClient is empty, so the
		 * manager keeps its state.
		 */
		@Override
		protected void invokeListener(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
											String teamUrl, Map dataMap) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				String userId = (String) dataMap.get("uid");
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onCompetitionDeleted();
				}
			}
		}

		@Override
		protected void notifyClient(CometDLiveChessClient client, Long id, String channelId, Boolean rsvp, String teamName,
										   String teamUrl, Map dataMap) {
		}
	}

	/**
	 * Non-static so that handle can reach the outer isFeatureEnabled through
	 * ServiceTeamMatchChannelHandler.this. The flow is handle (guards), then doHandle (reads
	 * fields), then callListener once per listener. The callListener default does nothing, so a
	 * subclass that does not override it has no visible effect.
	 */
	protected abstract class AbstractTeamMatchChallengeFailedMessageHandler extends AbstractMessageHandler {

		public AbstractTeamMatchChallengeFailedMessageHandler(MessageType messageType) {
			super(messageType);
		}

		protected void callListener(TeamMatchListener listener, Long teamId, String message) {
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			TeamMatchManager manager = client.getComponentManager(TeamMatchManager.class);
			// Either guard failing returns silently: no listener is called and no error is
			// reported.
			if (manager == null || !ServiceTeamMatchChannelHandler.this.isFeatureEnabled(client)) {
				return;
			}
			doHandle(channel, data, client, manager);
		}

		protected void doHandle(String channel, Map data, CometDLiveChessClient client,
								TeamMatchManager manager) {
			// The id must arrive as a Long, or the cast throws. Missing "id" or "codemessage"
			// entries are passed to the listeners as null.
			Long id = (Long) data.get("id");
			String errorMessage = (String) data.get("codemessage");
			for (TeamMatchListener listener : manager.getListeners()) {
				callListener(listener, id, errorMessage);
			}
		}
	}

	//---------------------------------------------------------------------------------------
	//                      Events relative to a TeamMatch Challenge
	//---------------------------------------------------------------------------------------

	protected class TeamMatchChallengeMessageHandler extends AbstractTeamMatchChallengeMessageHandler {

		public TeamMatchChallengeMessageHandler() {
			super(MessageType.TeamMatchChallenge);
		}

		/**
		 * Replaces the base doHandle entirely, so the id and "by" extraction and the callListener
		 * hook are not used for this message. The "teammatch" sub-map is parsed, and every
		 * listener then gets onGameFinished.
		 */
		@Override
		protected void doHandle(String channel, Map data, CometDLiveChessClient client,
								TeamMatchManager manager) {
			Map<String, Object> lobbyGameChallengeData = (Map<String, Object>) data.get("teammatch");
			TeamMatchParseUtils.parseTeamMatchChallenge(lobbyGameChallengeData, client);
			for (TeamMatchListener listener : manager.getListeners()) {
				listener.onGameFinished();
			}
		}
	}

	protected class TeamMatchChallengeCancelledMessageHandler extends AbstractTeamMatchChallengeMessageHandler {

		public TeamMatchChallengeCancelledMessageHandler() {
			super(MessageType.TeamMatchChallengeCancelled);
		}

		/**
		 * Overrides the per-listener hook of the challenge base; the id and user parsed there are
		 * not forwarded to onTeamMatchStarted.
		 */
		@Override
		protected void callListener(TeamMatchListener listener, Long id, User by) {
			listener.onTeamMatchStarted();
		}
	}

	protected class TeamMatchChallengeCancelFailedMessageHandler extends AbstractTeamMatchChallengeFailedMessageHandler {

		public TeamMatchChallengeCancelFailedMessageHandler() {
			super(MessageType.CancelTeamMatchChallengeFail);
		}

		/**
		 * Failure variant: the base has already read id and codemessage, and each listener gets
		 * onUserJoined.
		 */
		@Override
		protected void callListener(TeamMatchListener listener, Long id, String errorMessage) {
			listener.onUserJoined();
		}
	}

	protected class TeamMatchChallengeAcceptedMessageHandler extends AbstractTeamMatchChallengeMessageHandler {

		public TeamMatchChallengeAcceptedMessageHandler() {
			super(MessageType.TeamMatchChallengeAccepted);
		}

		/**
		 * Called once per listener after the base guards and parsing; the listener gets
		 * onGameStarted without the id or user.
		 */
		@Override
		protected void callListener(TeamMatchListener listener, Long id, User by) {
			listener.onGameStarted();
		}
	}

	protected class TeamMatchChallengeAcceptFailedMessageHandler extends AbstractTeamMatchChallengeFailedMessageHandler {

		public TeamMatchChallengeAcceptFailedMessageHandler() {
			super(MessageType.AcceptTeamMatchChallengeFail);
		}

		/**
		 * Each listener gets onUserLeft for a failed accept; the error message read by the base is
		 * not passed on.
		 */
		@Override
		protected void callListener(TeamMatchListener listener, Long id, String errorMessage) {
			listener.onUserLeft();
		}
	}

	protected class TeamMatchChallengeDeclinedMessageHandler extends AbstractTeamMatchChallengeMessageHandler {

		public TeamMatchChallengeDeclinedMessageHandler() {
			super(MessageType.TeamMatchChallengeDeclined);
		}

		/**
		 * Each listener gets onChallengeUpdated when a challenge is declined; the parsed fields
		 * are dropped.
		 */
		@Override
		protected void callListener(TeamMatchListener listener, Long id, User by) {
			listener.onChallengeUpdated();
		}
	}

	protected class TeamMatchChallengeDeclineFailedMessageHandler extends AbstractTeamMatchChallengeFailedMessageHandler {

		public TeamMatchChallengeDeclineFailedMessageHandler() {
			super(MessageType.DeclineTeamMatchChallengeFail);
		}

		/**
		 * Each listener gets onTeamMatchFinished for a failed decline; the id and error text stay
		 * unused.
		 */
		@Override
		protected void callListener(TeamMatchListener listener, Long id, String errorMessage) {
			listener.onTeamMatchFinished();
		}
	}

	protected static class UserTeamMatchListHandler extends UserCompetitionListHandler<TeamMatchCompetition> {

		public UserTeamMatchListHandler() {
			super(MessageType.UserTeamMatchList, "teammatches");
		}

		@Override
		protected Collection<TeamMatchListener> getCompetitionListeners(CometDLiveChessClient client) {
			TeamMatchManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				return manager.getListeners();
			}
			return null;
		}

		@Override
		protected TeamMatchCompetition parseCompetition(Object object, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatch(object, client);
		}
	}

	/**
	 * Same guard as the failure base: a missing manager or a disabled TeamMatches feature ends
	 * handling. Otherwise doHandle reads "id" and the optional "by" user and calls callListener
	 * once per listener. The default callListener does nothing.
	 */
	protected abstract class AbstractTeamMatchChallengeMessageHandler extends AbstractMessageHandler {

		public AbstractTeamMatchChallengeMessageHandler(MessageType messageType) {
			super(messageType);
		}

		protected void callListener(TeamMatchListener listener, Long id, User by) {
		}

		@Override
		public void handle(String channel, Map data, CometDLiveChessClient client) {
			TeamMatchManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager == null || !ServiceTeamMatchChannelHandler.this.isFeatureEnabled(client)) {
				return;
			}
			doHandle(channel, data, client, manager);
		}

		protected void doHandle(String channel, Map data, CometDLiveChessClient client,
								TeamMatchManager manager) {
			Long id = (Long) data.get("id");
			Object byData = data.get("by");
			// The user is parsed only when "by" is present. For example, a message carrying only
			// an id reaches each listener as (id, null).
			User by = byData != null ? UserParseUtils.parseUser(byData) : null;
			for (TeamMatchListener listener : manager.getListeners()) {
				callListener(listener, id, by);
			}
		}
	}

	/**
	 * Fixes the "teammatch" key for all six RSVP handlers. The static nesting means subclasses
	 * cannot reach the outer instance.
	 */
	protected abstract static class TeamMatchRsvpMessageHandler extends CompetitionRsvpMessageHandler {

		public TeamMatchRsvpMessageHandler(MessageType messageType) {
			super(messageType, "teammatch");
		}
	}

	protected abstract class AbstractTeamMatchReceivedMessageHandler extends
			CompetitionReceivedMessageHandler<TeamMatchCompetition, TeamMatchStandings> {

		protected AbstractTeamMatchReceivedMessageHandler(MessageType messageType) {
			super(messageType, "teammatch");
		}

		@Override
		protected TeamMatchCompetition getUserCompetition(CometDLiveChessClient client, Long id) {
			return client.getComponentManager(TeamMatchManager.class).getCompetitionById(id);
		}

		@Override
		public TeamMatchCompetition parseEntity(Object object, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatch(object, client);
		}
	}
}
