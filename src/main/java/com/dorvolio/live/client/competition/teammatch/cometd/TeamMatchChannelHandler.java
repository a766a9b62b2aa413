/*
 * Handles per-match channel traffic by passing four handlers to CompetitionChannelHandler: a full
 * snapshot, a state update, a single game and a bye. The full and state handlers share the same
 * parsing through TeamMatchParseUtils for the match, the standing pairs, the single standing and
 * the games. They differ in the listener callback, and only the full snapshot registers the match
 * with CometDTeamMatchManager. The game and bye handlers only notify listeners and never touch the
 * manager.
 */
package com.dorvolio.live.client.competition.teammatch.cometd;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.cometd.CompetitionChannelHandler;
import com.dorvolio.live.client.competition.teammatch.TeamMatchCompetition;
import com.dorvolio.live.client.competition.teammatch.TeamMatchListener;
import com.dorvolio.live.client.competition.teammatch.TeamMatchManager;
import com.dorvolio.live.client.competition.teammatch.TeamMatchParticipant;
import com.dorvolio.live.client.competition.teammatch.TeamMatchStandings;
import com.dorvolio.live.client.competition.teammatch.TeamMatchUserStanding;
import com.dorvolio.live.common.MessageType;

import java.util.Collection;
import java.util.List;

public class TeamMatchChannelHandler extends CompetitionChannelHandler {
	/**
	 * The handlers are built inside the super call, because a constructor can run no code before
	 * invoking super.
	 */
	public TeamMatchChannelHandler() {
		super(new FullTeamMatchMessageHandler(), new TeamMatchStateMessageHandler(), new TeamMatchGameMessageHandler(),
				new TeamMatchByeMessageHandler());
	}

	protected static class FullTeamMatchMessageHandler extends FullCompetitionMessageHandler<TeamMatchCompetition, TeamMatchStandings, TeamMatchUserStanding> {
		public FullTeamMatchMessageHandler() {
			super(MessageType.FullTeamMatch, "teammatch");
		}

		/**
		 * Each listener gets onTeamMatchUpdated with no arguments; nothing is called when the
		 * manager component is absent.
		 */
		@Override
		protected void callListener(CometDLiveChessClient client, TeamMatchCompetition entity, String subId) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();
				for (TeamMatchListener listener : listeners) {
					listener.onTeamMatchUpdated();
				}
			}
		}

		@Override
		protected TeamMatchParticipant parseStanding(Object data, CometDLiveChessClient client) {
			// Null data short-circuits to null, so the parser is never called for a missing
			// standing.
			return (data == null) ? null : TeamMatchParseUtils.parseTeamMatchStanding(data);
		}

		@Override
		protected List<TeamMatchStandings> parseStandings(Object data, CometDLiveChessClient client) {
			// Unlike parseStanding, there is no null check here; null data goes straight to the
			// parser.
			return TeamMatchParseUtils.parseTeamMatchStandingPairs(data);
		}

		@Override
		protected List<TeamMatchUserStanding> parseGames(Object data, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatchGames(data, client);
		}

		@Override
		public TeamMatchCompetition parseEntity(Object object, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatch(object, client);
		}

		/**
		 * Only the full snapshot calls notifyCompetitionEntered. This requires the component to be
		 * a CometDTeamMatchManager, and it throws if the component is absent.
		 */
		@Override
		protected void notifyClient(CometDLiveChessClient client, TeamMatchCompetition competition) {
			((CometDTeamMatchManager) client.getComponentManager(TeamMatchManager.class)).notifyCompetitionEntered(competition);
		}
	}

	protected static class TeamMatchStateMessageHandler extends CompetitionStateMessageHandler<TeamMatchCompetition, TeamMatchStandings, TeamMatchUserStanding> {
		public TeamMatchStateMessageHandler() {
			super(MessageType.TeamMatchState, "teammatch");
		}

		@Override
		protected void callListener(CometDLiveChessClient client, TeamMatchCompetition entity, String subId) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();
				for (TeamMatchListener listener : listeners) {
					listener.onTeamMatchStateChanged();
				}
			}
		}

		@Override
		protected TeamMatchParticipant parseStanding(Object data, CometDLiveChessClient client) {
			return (data == null) ? null : TeamMatchParseUtils.parseTeamMatchStanding(data);
		}

		@Override
		protected List<TeamMatchStandings> parseStandings(Object data, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatchStandingPairs(data);
		}

		@Override
		protected List<TeamMatchUserStanding> parseGames(Object data, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatchGames(data, client);
		}

		@Override
		public TeamMatchCompetition parseEntity(Object object, CometDLiveChessClient client) {
			return TeamMatchParseUtils.parseTeamMatch(object, client);
		}

		@Override
		protected TeamMatchCompetition getUserCompetition(CometDLiveChessClient client, Long id) {
			// Resolves the match already known to the manager by id, with no null check on the
			// component.
			return (TeamMatchCompetition) client.getComponentManager(TeamMatchManager.class).getCompetitionById(id);
		}

		/**
		 * Intentionally empty: state updates reach listeners only and never change the manager.
		 */
		@Override
		protected void notifyClient(CometDLiveChessClient client, TeamMatchCompetition competition) {
		}
	}

	protected static class TeamMatchGameMessageHandler extends CompetitionGameMessageHandler<TeamMatchUserStanding> {
		public TeamMatchGameMessageHandler() {
			super(MessageType.TeamMatchGame, "game");
		}

		/**
		 * Listeners get onGameReset with no arguments; the parsed game entity is not forwarded.
		 */
		@Override
		protected void callListener(CometDLiveChessClient client, TeamMatchUserStanding entity) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();
				for (TeamMatchListener listener : listeners) {
					listener.onGameReset();
				}
			}
		}

		@Override
		protected TeamMatchUserStanding parseGame(Object data, CometDLiveChessClient client) {
			// Single-game parse; unlike parseTeamMatchGames it takes no client argument.
			return TeamMatchParseUtils.parseTeamMatchGame(data);
		}
	}

	protected static class TeamMatchByeMessageHandler extends CompetitionByeMessageHandler {

		public TeamMatchByeMessageHandler() {
			super(MessageType.TeamMatchBye, "teammatch");
		}

		@Override
		protected void callListener(CometDLiveChessClient client, Long id, Integer userGamesLeft, Double rating, String ratingDeviation) {
			ClientComponentManager manager = client.getComponentManager(TeamMatchManager.class);
			if (manager != null) {
				Collection<TeamMatchListener> listeners = (Collection<TeamMatchListener>) manager.getListeners();

				for (TeamMatchListener listener : listeners) {
					listener.onCompetitionStopped();
				}
			}
		}
	}
}
