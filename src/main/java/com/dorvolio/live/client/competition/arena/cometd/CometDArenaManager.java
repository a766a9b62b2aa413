/*
 * Client-side arena manager over CometD: it turns arena actions into outbound messages and channel
 * subscriptions. Requests that need only an arena id, and optionally a game id or username, go
 * through the inherited doCompetition and doAddOrRemoveCompetitionUser helpers with
 * ServiceType.Arena. Scheduling, bulk cancelling and challenges build their own data map, tagged
 * with a "tid" message type, and send it through publishMessage on the Arena service. Entering and
 * leaving an arena subscribe to and unsubscribe from the Arenas channel, keyed by the arena id as
 * a string. After a full arena snapshot arrives, the full-arena channel handler calls
 * notifyCompetitionEntered on this manager.
 */
package com.dorvolio.live.client.competition.arena.cometd;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.arena.Arena;
import com.dorvolio.live.client.competition.arena.ArenaGameKey;
import com.dorvolio.live.client.competition.arena.ArenaListener;
import com.dorvolio.live.client.competition.arena.ArenaManager;
import com.dorvolio.live.client.competition.arena.ChallengeArena;
import com.dorvolio.live.client.competition.cometd.CometDCompetitionManager;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.chat.ChatType;
import com.dorvolio.live.common.competition.arena.ArenaType;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.tools.log.Loggers;
import com.dorvolio.live.util.DateTimeUtils;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <code>CometDArenaManager</code> provides functionality for managing Arenas and its members (creation,
 * cancellation, scheduling and other actions)
 *
 * @see Arena
 * @see ArenaListener
 */
public class CometDArenaManager extends CometDCompetitionManager<Arena, ArenaGameKey, ArenaListener>
        implements ArenaManager {
    public CometDArenaManager(CometDLiveChessClient client) {
        super(client);
    }

    /**
     * Cancels all arenas are found by a given filter
     *
     * @param owner filter: arena owner
     * @param since filter: created since given time
     */
    @Override
    public void cancelArenas(String owner, Date since) {
        // Owner is required and since is optional; without since, no createtime key is sent.
        Assertions.assertNotNull(owner);

        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("tid", MessageType.CancelArena);
        dataMap.put("owner", owner);
        if (since != null) {
            // The date travels as text formatted with DateTimeUtils.dateTimePattern, the same
            // pattern used for every date this class sends.
            dataMap.put("createtime", DateTimeUtils.format(DateTimeUtils.dateTimePattern, since));
        }

        publishMessage(dataMap);
    }

    /* ArenaManager impl */

    /**
     * {@inheritDoc}
     */
    @Override
    public void scheduleArena(Arena arena, String period, Date periodendtime) {
        // Preconditions: a name or chess group id, a start time, and a time config that has both a
        // base time and an increment. The game type is not checked, yet getGameType is
        // dereferenced below, so it must be set as well.
        Assertions.assertTrue(arena.getName() != null || arena.getChessGroupId() != null);
        Assertions.assertTrue(arena.getStartTime() != null);
        Assertions.assertNotNull(arena.getGameTimeConfig());
        Assertions.assertNotNull(arena.getGameTimeConfig().getBaseTime());
        Assertions.assertNotNull(arena.getGameTimeConfig().getTimeIncrement());

        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("tid", MessageType.ScheduleArena);
        dataMap.put("gametype", arena.getGameType().getCode());
        dataMap.put("basetime", arena.getGameTimeConfig().getBaseTime());
        dataMap.put("timeinc", arena.getGameTimeConfig().getTimeIncrement());
        if (arena.getType() != null)
            dataMap.put("arenatype", arena.getType().getValue());
        if (arena.getPairingMethod() != null) {
            // Sent as the lower-cased enum name under Locale.ROOT, a form that parseArena matches
            // case-insensitively when the arena comes back.
            dataMap.put("pairingmethod", arena.getPairingMethod().name().toLowerCase(Locale.ROOT));
        }

        if (arena.getStartTime() != null) {
            Date startTime = arena.getStartTime();
            // All dates are sent as text in DateTimeUtils.dateTimePattern, the same format as
            // createtime in cancelArenas.
            dataMap.put("starttime", DateTimeUtils.format(DateTimeUtils.dateTimePattern, startTime));
        }
        // The finish time is optional, and no finishtime key is sent without it.
        if (arena.getFinishTime() != null) {
            Date finishTime = arena.getFinishTime();
            dataMap.put("finishtime", DateTimeUtils.format(DateTimeUtils.dateTimePattern, finishTime));
        }
        CometDUtils.addIfNotNull(dataMap, "official", arena.getOfficial());
        CometDUtils.addIfNotNull(dataMap, "startin", null);
        CometDUtils.addIfNotNull(dataMap, "duration", null);
        CometDUtils.addIfNotNull(dataMap, "name", arena.getName());
        CometDUtils.addIfNotNull(dataMap, "minml", arena.getMinML());
        CometDUtils.addIfNotNull(dataMap, "minplayers", arena.getMinPlayers());
        CometDUtils.addIfNotNull(dataMap, "maxplayers", arena.getMaxPlayers());
        CometDUtils.addIfNotNull(dataMap, "maxscoredplayers", arena.getMaxScoredPlayers());
        CometDUtils.addIfNotNull(dataMap, "minrating", arena.getMinRating());
        CometDUtils.addIfNotNull(dataMap, "maxrating", arena.getMaxRating());
        CometDUtils.addIfNotNull(dataMap, "mingames", arena.getMinGames());
        CometDUtils.addIfNotNull(dataMap, "rated", arena.getRated());
        CometDUtils.addIfNotNull(dataMap, "chessgroupid", arena.getChessGroupId());
        CometDUtils.addIfNotNull(dataMap, "chessgroupids", arena.getChessGroupIds());
        CometDUtils.addIfNotNull(dataMap, "titled", arena.getTitled());
        CometDUtils.addIfNotNull(dataMap, "streamed", null);
        CometDUtils.addIfNotNull(dataMap, "streamdelay", null);
        CometDUtils.addIfNotNull(dataMap, "theme", arena.getTheme());
        CometDUtils.addIfNotNull(dataMap, "featured", arena.getFeatured());
        CometDUtils.addIfNotNull(dataMap, "description", arena.getDescription());
        CometDUtils.addIfNotNull(dataMap, "bgcolor", arena.getBgColor());
        CometDUtils.addIfNotNull(dataMap, "drawoffers", arena.getDrawOffers());
        // The period string is passed through unchanged. The period end time is formatted like the
        // other dates and added only when it is given.
        CometDUtils.addIfNotNull(dataMap, "period", period);
        if(periodendtime != null)
            dataMap.put("periodendtime", DateTimeUtils.format(DateTimeUtils.dateTimePattern, periodendtime));

        publishMessage(dataMap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void acceptArenaChallenge(Long arenaId) {
        // The null fourth argument is the game id slot, which requestArenaGame fills in;
        // arena-only actions leave it empty.
        doCompetition(ServiceType.Arena, MessageType.AcceptArenaChallenge, arenaId, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addArenaUser(Long arenaId, String username) {
        // Adding and removing a user differ only in the message type; both pass the username
        // together with the arena id.
        doAddOrRemoveCompetitionUser(ServiceType.Arena, MessageType.AddArenaUser, arenaId, username, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelArena(Long arenaId) {
        doCompetition(ServiceType.Arena, MessageType.CancelArena, arenaId, null);
    }       

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelArenaChallenge(Long arenaId) {
        doCompetition(ServiceType.Arena, MessageType.CancelArenaChallenge, arenaId, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cancelArenaGameRequest(Long arenaId) {
        doCompetition(ServiceType.Arena, MessageType.CancelArenaGameRequest, arenaId, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void declineArenaChallenge(Long arenaId) {
        doCompetition(ServiceType.Arena, MessageType.DeclineArenaChallenge, arenaId, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doSubscribeCompetition(Long arenaId) {
        // A null id is logged and ignored here. enterArena and exitArena assert non-null before
        // they get this far.
        if (arenaId == null) {
            Loggers.warn("Cannot subscribe arena: user=" + getUserInfo() + ", arenaId=" + arenaId);
            return;
        }

        CometDConnectionManager connectionManager =
                (CometDConnectionManager) getClient().getConnectionManager();
        // The arena id's string form names the subscription; for example, arena 42 subscribes with
        // "42".
        connectionManager.subscribe(ChannelDefinition.Arenas, null, arenaId.toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doUnsubscribeCompetition(Long arenaId) {
        if (arenaId == null) {
            Loggers.warn("Cannot unsubscribe arena: user=" + getUserInfo() + ", arenaId=" + arenaId);
            return;
        }

        CometDConnectionManager connectionManager =
                (CometDConnectionManager)getClient().getConnectionManager();
        // Unsubscribing rebuilds the subscription id from the same channel, null argument and id
        // string that doSubscribeCompetition uses, so the two methods must stay in step.
        CometDSubscriptionId subscription = connectionManager.createSubscriptionId(ChannelDefinition.Arenas, null, arenaId
                .toString());
        connectionManager.unsubscribe(subscription);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void enterArena(Long arenaId) {
        Assertions.assertNotNull(arenaId);
        // Entering only subscribes to the arena's channel; no message is published.
        doSubscribeCompetition(arenaId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void exitArena(Long arenaId) {
        Assertions.assertNotNull(arenaId);
        doUnsubscribeCompetition(arenaId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void observeArena(Long arenaId) {
        // Observing is handled by the inherited helper on the Arenas channel.
        doObserveCompetition(ChannelDefinition.Arenas, arenaId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void queryArenaState(Long arenaId, Map<Integer, Integer> standingsVersions,
                                Map<Integer, Integer> gamesVersions) {
        // Both version maps are forwarded unchanged with the state query.
        doCompetition(ServiceType.Arena, MessageType.QueryArenaState, arenaId, null,
                standingsVersions, gamesVersions);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void queryUserArenaList() {
        // Asks the Arena service for the user's arena list through the inherited helper.
        doQueryUserCompetitionList(ServiceType.Arena, MessageType.QueryUserArenaList);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeArenaUser(Long arenaId, String username) {
        doAddOrRemoveCompetitionUser(ServiceType.Arena, MessageType.RemoveArenaUser, arenaId, username, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestArenaGame(Long arenaId) {
        // A null game id requests a game in the arena without naming a specific one.
        requestArenaGame(arenaId, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestArenaGame(Long arenaId, Long gameId) {
        doCompetition(ServiceType.Arena, MessageType.RequestArenaGame, arenaId, gameId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void scheduleArena(String name, ArenaType type, Boolean official, Date startTime,
                              Date finishTime, GameTimeConfig timeConfig, Boolean rated, Integer minML,
                              Integer minPlayers, Integer maxPlayers, Integer minRating,
                              Integer maxRating, Long chessGroupId, String period, Date periodEndTime,
                              String theme, Boolean featured, String description, String bgColor) {
        // Builds an Arena from the parameters and delegates, so the checks in scheduleArena(Arena,
        // ...) apply here too. Game type, pairing method, maximum scored players, minimum games,
        // titled, chess group ids and draw offers are not set here and keep Arena's defaults.
        Arena arena = new Arena();
        arena.setName(name);
        arena.setType(type);

        arena.setOfficial(official);
        arena.setStartTime(startTime);
        arena.setFinishTime(finishTime);
        arena.setGameTimeConfig(timeConfig);

        arena.setRated(rated);
        arena.setMinML(minML);
        arena.setMinPlayers(minPlayers);
        arena.setMaxPlayers(maxPlayers);
        arena.setMinRating(minRating);
        arena.setMaxRating(maxRating);
        arena.setChessGroupId(chessGroupId);
        arena.setTheme(theme);

        arena.setFeatured(featured);
        arena.setDescription(description);
        arena.setBgColor(bgColor);
        scheduleArena(arena, period, periodEndTime);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sendArenaChallenge(ChallengeArena challenge) {
        // Two forms share this method. Without an arena id, the full setup of a new arena is sent,
        // with the same preconditions as scheduleArena. With an arena id, only that id is sent to
        // refer to an existing arena.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("tid", MessageType.ArenaChallenge);
        if (challenge.getArenaId() == null) {
            Assertions.assertTrue(challenge.getName() != null || challenge.getChessGroupId() != null);
            Assertions.assertTrue(challenge.getStartTime() != null);
            Assertions.assertNotNull(challenge.getGameTimeConfig());
            Assertions.assertNotNull(challenge.getGameTimeConfig().getBaseTime());
            Assertions.assertNotNull(challenge.getGameTimeConfig().getTimeIncrement());

            // The game type is not asserted above, so a null game type fails on this line.
            dataMap.put("gametype", challenge.getGameType().getCode());
            dataMap.put("basetime", challenge.getGameTimeConfig().getBaseTime());
            dataMap.put("timeinc", challenge.getGameTimeConfig().getTimeIncrement());
            if (challenge.getType() != null)
                dataMap.put("arenatype", challenge.getType().getValue());

            if (challenge.getStartTime() != null) {
                Date startTime = challenge.getStartTime();
                dataMap.put("starttime", DateTimeUtils.format(DateTimeUtils.dateTimePattern, startTime));
            }
            if (challenge.getFinishTime() != null) {
                Date finishTime = challenge.getFinishTime();
                dataMap.put("finishtime", DateTimeUtils.format(DateTimeUtils.dateTimePattern, finishTime));
            }
            CometDUtils.addIfNotNull(dataMap, "official", challenge.getOfficial());
            CometDUtils.addIfNotNull(dataMap, "startin", null);
            CometDUtils.addIfNotNull(dataMap, "duration", null);
            CometDUtils.addIfNotNull(dataMap, "name", challenge.getName());
            CometDUtils.addIfNotNull(dataMap, "minml", challenge.getMinML());
            CometDUtils.addIfNotNull(dataMap, "minplayers", challenge.getMinPlayers());
            CometDUtils.addIfNotNull(dataMap, "maxplayers", challenge.getMaxPlayers());
            CometDUtils.addIfNotNull(dataMap, "maxscoredplayers", challenge.getMaxScoredPlayers());
            CometDUtils.addIfNotNull(dataMap, "minrating", challenge.getMinRating());
            CometDUtils.addIfNotNull(dataMap, "maxrating", challenge.getMaxRating());
            CometDUtils.addIfNotNull(dataMap, "mingames", challenge.getMinGames());
            CometDUtils.addIfNotNull(dataMap, "rated", challenge.getRated());
            CometDUtils.addIfNotNull(dataMap, "titled", challenge.getTitled());
            CometDUtils.addIfNotNull(dataMap, "streamed", null);
            CometDUtils.addIfNotNull(dataMap, "streamdelay", null);
        } else {
            // An arena id replaces the whole setup block; name, times and limits are not sent for
            // an existing arena.
            dataMap.put("arenaid", challenge.getArenaId());
        }
        // Both forms send the uuid, the chess group id and the challenged group id.
        CometDUtils.addIfNotNull(dataMap, "uuid", challenge.getUuid());
        CometDUtils.addIfNotNull(dataMap, "chessgroupid", challenge.getChessGroupId());
        CometDUtils.addIfNotNull(dataMap, "challengedgroupid", challenge.getChallengedGroupId());

        publishMessage(dataMap);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unobserveArena(Long arenaId) {
        // Unobserving also passes the arena's chat id, built from the same arena id with
        // ChatType.Arena.
        doUnobserveCompetition(ChannelDefinition.Arenas, arenaId, new ChatId(ChatType.Arena, arenaId));
    }

    /**
     * Every message built in this class goes to ServiceType.Arena. The cast requires the client's
     * connection manager to be the CometD implementation.
     */
    private void publishMessage(Map<String, Object> dataMap) {
        CometDConnectionManager connectionManager =
                (CometDConnectionManager) getClient().getConnectionManager();
        connectionManager.publishMessage(ServiceType.Arena, dataMap);
    }

}
