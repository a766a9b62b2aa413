/*
 * Turns team-match actions into messages and channel subscriptions over a CometD connection. Most
 * actions hand off to inherited competition helpers, passing the TeamMatch service type, a message
 * type and ids. Challenge creation instead builds its own payload map and publishes it directly.
 * Entering, exiting and withdrawal notices add or drop a subscription on the team-matches channel,
 * keyed by the competition id as a string. Each call fetches the client's connection manager and
 * casts it to the CometD type, so the client must hold a CometDConnectionManager.
 */
package com.dorvolio.live.client.competition.teammatch.cometd;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.cometd.CometDCompetitionManager;
import com.dorvolio.live.client.competition.teammatch.TeamMatchChallenge;
import com.dorvolio.live.client.competition.teammatch.TeamMatchCompetition;
import com.dorvolio.live.client.competition.teammatch.TeamMatchListener;
import com.dorvolio.live.client.competition.teammatch.TeamMatchManager;
import com.dorvolio.live.client.competition.teammatch.TeamMatchUserStanding;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.chat.ChatType;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.util.DateTimeUtils;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the generic CometD competition manager to team-match competitions, standings and
 * listeners.
 */
public class CometDTeamMatchManager extends CometDCompetitionManager<TeamMatchCompetition, TeamMatchUserStanding,
        TeamMatchListener> implements TeamMatchManager {

    public CometDTeamMatchManager(CometDLiveChessClient liveChessClient) {
        super(liveChessClient);
    }

    /**
     * Looks up and casts the connection manager on every call rather than caching it, then sends
     * the map under the TeamMatch service.
     */
    private void publishMessage(Map<String, Object> payload) {
        CometDConnectionManager cnm = (CometDConnectionManager) getClient().getConnectionManager();
        cnm.publishMessage(ServiceType.TeamMatch, payload);
    }

    @Override
    public void acceptTeamMatchChallenge(Long id) {
        // Accepting needs only the challenge id, so the group argument is null.
        doCompetition(ServiceType.TeamMatch, MessageType.AcceptTeamMatchChallenge, id, null);
    }

    @Override
    public void addTeamMatchUser(Long teamMatchId, String toUsername, Long groupId) {
        // Adding and removing a member share one helper and differ only in the message type.
        doAddOrRemoveCompetitionUser(ServiceType.TeamMatch, MessageType.AddTeamMatchUser, teamMatchId, toUsername, groupId);
    }

    @Override
    public void cancelTeamMatch(Long id) {
        doCompetition(ServiceType.TeamMatch, MessageType.CancelTeamMatch, id, null);
    }

    @Override
    public void cancelTeamMatchChallenge(Long id) {
        doCompetition(ServiceType.TeamMatch, MessageType.CancelTeamMatchChallenge, id, null);
    }

    @Override
    public void declineTeamMatchChallenge(Long id) {
        doCompetition(ServiceType.TeamMatch, MessageType.DeclineTeamMatchChallenge, id, null);
    }

    @Override
    public void doSubscribeCompetition(Long competitionId) {
        CometDConnectionManager cnm = (CometDConnectionManager) getClient().getConnectionManager();
        // The null middle argument must match the one used when unsubscribing, or the rebuilt
        // subscription id will not match this one.
        cnm.subscribe(ChannelDefinition.TeamMatches, null, competitionId.toString());
    }

    @Override
    public void doUnsubscribeCompetition(Long competitionId) {
        CometDConnectionManager cnm = (CometDConnectionManager) getClient().getConnectionManager();
        // Rebuilds the subscription id from the same channel, null and id string used by
        // doSubscribeCompetition instead of keeping a stored handle.
        cnm.unsubscribe(cnm.createSubscriptionId(ChannelDefinition.TeamMatches, null, competitionId.toString()));
    }

    @Override
    public void enterTeamMatch(Long competitionId) {
        // The check comes first because doSubscribeCompetition calls toString on the id.
        Assertions.assertNotNull(competitionId);
        doSubscribeCompetition(competitionId);
    }

    @Override
    public void exitTeamMatch(Long competitionId) {
        Assertions.assertNotNull(competitionId);
        doUnsubscribeCompetition(competitionId);
    }

    @Override
    public void joinTeamMatch(Long teamMatchId, Long groupId) {
        doCompetition(ServiceType.TeamMatch, MessageType.JoinTeamMatch, teamMatchId, groupId);
    }

    @Override
    public void notifyCompetitionWithdrawn(Long competitionId, String reason) {
        // The constant is on the left, so a null reason does not throw. A null reason does not
        // match and leads to an unsubscribe. Only the unpaired-withdrawal code keeps the
        // subscription.
        if (!ErrorCode.TeamMatchWithdrawnUnpaired.getCode().equals(reason)) {
            doUnsubscribeCompetition(competitionId);
        }
    }

    @Override
    public void observeTeamMatch(Long competitionId) {
        doObserveCompetition(ChannelDefinition.TeamMatches, competitionId);
    }

    @Override
    public void queryTeamMatchState(Long teamMatchId,
                                    Map<Integer, Integer> firstTeamMap,
                                    Map<Integer, Integer> secondTeamMap) {
        // Passes both team maps unchanged after the id and a null group.
        doCompetition(ServiceType.TeamMatch, MessageType.QueryTeamMatchState, teamMatchId, null, firstTeamMap, secondTeamMap);
    }

    @Override
    public void queryUserTeamMatchList() {
        doQueryUserCompetitionList(ServiceType.TeamMatch, MessageType.QueryUserTeamMatchList);
    }

    @Override
    public void removeTeamMatchUser(Long teamMatchId, String toUsername, Long groupId) {
        doAddOrRemoveCompetitionUser(ServiceType.TeamMatch, MessageType.RemoveTeamMatchUser, teamMatchId, toUsername, groupId);
    }

    @Override
    public void sendTeamMatchChallenge(TeamMatchChallenge invite) {
        // Every challenge must carry a start time, both time-control values and both group ids
        // before any payload is built.
        Assertions.assertTrue(invite.getName() != null || invite.getChessGroupId() != null);
        Assertions.assertTrue(invite.getStartTime() != null);
        Assertions.assertNotNull(invite.getGameTimeConfig());
        Assertions.assertNotNull(invite.getGameTimeConfig().getBaseTime());
        Assertions.assertNotNull(invite.getGameTimeConfig().getTimeIncrement());
        Assertions.assertNotNull(invite.getChessGroupId());
        Assertions.assertNotNull(invite.getChallengedGroupId());

        Map<String, Object> payload = new HashMap<>();
        // tid names the message type the receiver should handle.
        payload.put("tid", MessageType.TeamMatchChallenge);
        payload.put("gametype", invite.getGameType().getCode());
        payload.put("basetime", invite.getGameTimeConfig().getBaseTime());
        payload.put("timeinc", invite.getGameTimeConfig().getTimeIncrement());
        payload.put("chessgroupid", invite.getChessGroupId());
        payload.put("challengedgroupid", invite.getChallengedGroupId());

        // Formats the start time as a year.month.day string with 24-hour time.
        if (invite.getStartTime() != null) {
            payload.put("starttime", DateTimeUtils.format("yyyy.MM.dd HH:mm:ss", invite.getStartTime()));
        }
        // Optional settings are added through addIfNotNull; three keys here always receive a
        // literal null.
        CometDUtils.addIfNotNull(payload, "startin", null);
        CometDUtils.addIfNotNull(payload, "name", invite.getName());
        CometDUtils.addIfNotNull(payload, "minml", invite.getMinML());
        CometDUtils.addIfNotNull(payload, "minplayers", invite.getMinPlayers());
        CometDUtils.addIfNotNull(payload, "maxplayers", invite.getMaxPlayers());
        CometDUtils.addIfNotNull(payload, "minrating", invite.getMinRating());
        CometDUtils.addIfNotNull(payload, "maxrating", invite.getMaxRating());
        CometDUtils.addIfNotNull(payload, "mingames", invite.getMinGames());
        CometDUtils.addIfNotNull(payload, "rated", invite.getRated());
        CometDUtils.addIfNotNull(payload, "titled", invite.getTitled());
        CometDUtils.addIfNotNull(payload, "streamed", null);
        CometDUtils.addIfNotNull(payload, "streamdelay", null);

        // Publishes the payload only once every field has been added.
        publishMessage(payload);
    }

    @Override
    public void unobserveTeamMatch(Long competitionId) {
        // Unlike observing, unobserving also passes a TeamMatch chat id built from the same
        // competition id.
        doUnobserveCompetition(ChannelDefinition.TeamMatches, competitionId, new ChatId(ChatType.TeamMatch, competitionId));
    }

    @Override
    public void withdrawFromTeamMatch(Long id) {
        // Like accepting, withdrawing sends only the id, with a null group argument.
        doCompetition(ServiceType.TeamMatch, MessageType.WithdrawFromTeamMatch, id, null);
    }
}
