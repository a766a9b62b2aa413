/*
 * Turns tournament operations into messages for the Tournament service and into subscriptions on
 * the Tournaments channel. Most operations hand a service, a message type, an id and an optional
 * chess group id to helpers inherited from the competition manager. cancelTournaments,
 * pauseTournament and scheduleTournament build their own maps keyed by "tid" and send them through
 * publishMessage. Entering and exiting a tournament subscribe and unsubscribe with the id string
 * as filter, so both sides must build the same subscription id. The longer scheduleTournament
 * overload packs its arguments into a Tournament and calls the shorter one, so all scheduling goes
 * through one message builder.
 */
package com.dorvolio.live.client.competition.tournament.cometd;

import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.competition.cometd.CometDCompetitionManager;
import com.dorvolio.live.client.competition.tournament.Tournament;
import com.dorvolio.live.client.competition.tournament.TournamentGame;
import com.dorvolio.live.client.competition.tournament.TournamentManager;
import com.dorvolio.live.client.competition.tournament.TournamentRound;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.chat.ChatType;
import com.dorvolio.live.common.competition.tournament.TournamentType;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.common.service.ServiceType;
import com.dorvolio.live.tools.Assertions;
import com.dorvolio.live.tools.log.Loggers;
import com.dorvolio.live.util.DateTimeUtils;
import com.dorvolio.live.util.cometd.CometDUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Binds the shared competition manager to tournaments, their games and rounds.
 */
public class CometDTournamentManager extends CometDCompetitionManager<Tournament, TournamentGame, TournamentRound> implements TournamentManager {
  public CometDTournamentManager(CometDLiveChessClient client) {
    super(client);
  }

  /**
   * Same format that cancelTournaments uses for "createtime".
   */
  public static String formatDate(Date date) {
    // scheduleTournament uses this for "starttime", so both date fields in outgoing messages share
    // one pattern.
    return DateTimeUtils.format(DateTimeUtils.dateTimePattern, date);
  }

  /**
   * Maps each element through TournamentValueFunction and joins the results with commas, with no
   * escaping.
   */
  public static String joinValues(Set set) {
    // The raw Set makes the stream yield Object, hence the cast. Order follows the set's iteration
    // order, so a HashSet of two options mapping to "a" and "b" may give "a,b" or "b,a". An empty
    // set gives an empty string.
    return (String) set.stream().map(new TournamentValueFunction()).collect(Collectors.joining(",")
    );
  }

  /**
   * Requires the client's connection manager to be a CometDConnectionManager. Every message goes
   * to the Tournament service.
   */
  private void publishMessage(Map<String, Object> message) {
    // Looks up the connection manager on every call rather than keeping it.
    CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
    connectionManager.publishMessage(ServiceType.Tournament, message);
  }


  @Override
  public void addTournamentUser(Long id, String username) {
    // Uses the same helper and arguments as removeTournamentUser; only the message type tells the
    // two apart.
    doAddOrRemoveCompetitionUser(ServiceType.Tournament, MessageType.AddTournamentUser, id, username, null);
  }

  @Override
  public void cancelTournament(Long id) {
    // Cancels one tournament by id, while cancelTournaments cancels by owner.
    doCompetition(ServiceType.Tournament, MessageType.CancelTournament, id, null);
  }

  /**
   * Reuses the CancelTournament message type, keyed by "owner" instead of an id. "createtime" is
   * sent only when given.
   */
  @Override
  public void cancelTournaments(String owner, Date createTime) {
    Assertions.assertNotNull(owner);

    Map<String, Object> message = new HashMap<String, Object>();
    // The message type travels under "tid", the same key that pauseTournament and
    // scheduleTournament use.
    message.put("tid", MessageType.CancelTournament);
    message.put("owner", owner);
    if (createTime != null) {
      // When createTime is null the key is absent, not sent as null.
      message.put("createtime", DateTimeUtils.format(DateTimeUtils.dateTimePattern, createTime));
    }
    publishMessage(message);
  }

  @Override
  public void doSubscribeCompetition(Long id) {
    // A null id is logged and ignored rather than thrown, so callers get no error.
    if (id == null) {
      Loggers.warn("Cannot subscribe tournament: user=" + getUserInfo() + ", tournamentId=null");
      return;
    }

    CometDConnectionManager connManager = (CometDConnectionManager) getClient().getConnectionManager();
    // The decimal id string is the filter, so each tournament has its own subscription on the
    // shared Tournaments channel; id 42 subscribes with filter "42".
    String subscFilter = id.toString();
    connManager.subscribe(ChannelDefinition.Tournaments, null, subscFilter);
  }

  @Override
  public void doUnsubscribeCompetition(Long id) {
    if (id == null) {
      Loggers.warn("Cannot unsubscribe tournament: user=" + getUserInfo() + ", tournamentId=null");
      return;
    }

    CometDConnectionManager connManager = (CometDConnectionManager) getClient().getConnectionManager();

    String subFilter = id.toString();

    // Rebuilds the id from the same channel, null and id-string arguments that
    // doSubscribeCompetition passes to subscribe. Both sides must stay in step.
    CometDSubscriptionId subId = connManager.createSubscriptionId(ChannelDefinition.Tournaments, null, subFilter);
    connManager.unsubscribe(subId);
  }

  /**
   * The assertion means the null-id warning in doSubscribeCompetition is reached only from other
   * callers.
   */
  @Override
  public void enterTournament(Long id) {
    Assertions.assertNotNull(id);
    doSubscribeCompetition(id);
  }

  @Override
  public void exitTournament(Long id) {
    // Fails the assertion on a null id before it can reach the warning path in
    // doUnsubscribeCompetition.
    Assertions.assertNotNull(id);
    doUnsubscribeCompetition(id);
  }

  @Override
  public void joinTournament(Long id) {
    // Passes null as the chess group id; the two-argument overload sends the given group instead.
    doCompetition(ServiceType.Tournament, MessageType.JoinTournament, id, null);
  }

  @Override
  public void joinTournament(Long id, Long chessGroupId) {
    doCompetition(ServiceType.Tournament, MessageType.JoinTournament, id, chessGroupId);
  }

  @Override
  public void observeTournament(Long id) {
    // Goes through the base observe helper for the Tournaments channel, unlike enterTournament,
    // which subscribes directly; unobserveTournament undoes it.
    doObserveCompetition(ChannelDefinition.Tournaments, id);
  }

  /**
   * Both id and delay are required. delay is sent as given, with no unit conversion.
   */
  @Override
  public void pauseTournament(Long id, Long delay) {
    Assertions.assertNotNull(id);
    Assertions.assertNotNull(delay);

    Map<String, Object> message = new HashMap<String, Object>();
    message.put("tid", MessageType.PauseTournament);
    message.put("id", id);
    // The delay is not range-checked here, so zero or negative values go out as given.
    message.put("delay", delay);
    publishMessage(message);
  }

  @Override
  public void queryTournamentState(Long id, Map<Integer,Integer>  start, Map<Integer,Integer> count) {
    // Same call as the chess group overload but with a null group; start and count pass through
    // unchanged.
    doCompetition(ServiceType.Tournament, MessageType.QueryTournamentState, id, null, start, count);
  }

  @Override
  public void queryTournamentState(Long id, Map<Integer,Integer> start, Map<Integer,Integer> count, Long chessGroup) {
    doCompetition(ServiceType.Tournament, MessageType.QueryTournamentState, id, chessGroup, start, count);
  }

  @Override
  public void queryUserTournamentList() {
    doQueryUserCompetitionList(ServiceType.Tournament, MessageType.QueryUserTournamentList);
  }

  @Override
  public void removeTournamentUser(Long id, String username) {
    doAddOrRemoveCompetitionUser(ServiceType.Tournament, MessageType.RemoveTournamentUser, id, username, null);
  }

  @Override
  public void scheduleTournament(Tournament tournament, String timesSelected, Date days) {
    // Preconditions: a name or a chess group id, a start time, a time config with base time and
    // increment, and a round count. getGameType() is also dereferenced without a guard, so it must
    // be set too.
    Assertions.assertTrue(tournament.getName() != null || tournament.getChessGroupId() != null);
    // Only presence is checked; a start time in the past is not rejected here.
    Assertions.assertTrue(tournament.getStartTime() != null);
    Assertions.assertNotNull(tournament.getGameTimeConfig());
    Assertions.assertNotNull(tournament.getGameTimeConfig().getBaseTime());
    Assertions.assertNotNull(tournament.getGameTimeConfig().getTimeIncrement());
    // The round count is only checked for null, so zero passes this check.
    Assertions.assertNotNull(tournament.getTotalRounds());

    Map<String, Object> message = new HashMap<String, Object>();
    message.put("tid", MessageType.ScheduleTournament);
    // Sends the code of the game type, not the object itself.
    message.put("gametype", tournament.getGameType().getCode());
    // Base time and increment go out as stored in the time config, after the assertions above
    // checked both.
    message.put("basetime", tournament.getGameTimeConfig().getBaseTime());
    message.put("timeinc", tournament.getGameTimeConfig().getTimeIncrement());
    message.put("rounds", tournament.getTotalRounds());
    // Type and start time are optional keys: each is added only when present, with the type sent
    // as getValue().
    if (tournament.getType() != null) {
      message.put("tournamenttype", tournament.getType().getValue());
    }
    if (tournament.getStartTime() != null) {
      message.put("starttime", formatDate(tournament.getStartTime()));
    }
    // From here on, each addIfNotNull call adds its key only when the value is non-null, so unset
    // tournament fields never appear as null entries.
    CometDUtils.addIfNotNull(message, "official", tournament.getOfficial());
    CometDUtils.addIfNotNull(message, "startin", null);
    CometDUtils.addIfNotNull(message, "name", tournament.getName());
    CometDUtils.addIfNotNull(message, "minml", tournament.getMinMembershipLevel());

    CometDUtils.addIfNotNull(message, "maxplayers", tournament.getMaxPlayers());
    CometDUtils.addIfNotNull(message, "minplayers", tournament.getMinPlayers());
    CometDUtils.addIfNotNull(message, "maxrating", tournament.getMaxRating());
    CometDUtils.addIfNotNull(message, "minrating", tournament.getMinRating());
    CometDUtils.addIfNotNull(message, "mingames", tournament.getMinGames());
    CometDUtils.addIfNotNull(message, "rated", tournament.getRated());
    // Together with "name", this carries the identity that the first assertion requires: at least
    // one of the two is present.
    CometDUtils.addIfNotNull(message, "chessgroupid", tournament.getChessGroupId());

    CometDUtils.addIfNotNull(message, "titled", tournament.getTitled());
    CometDUtils.addIfNotNull(message, "streamed", null);
    CometDUtils.addIfNotNull(message, "streamdelay", null);
    CometDUtils.addIfNotNull(message, "imageurl", tournament.getImageUrl());
    CometDUtils.addIfNotNull(message, "initpos", tournament.getInitialPosition());
    // The next-round delay from the Tournament is sent unconverted as "rounddelay".
    CometDUtils.addIfNotNull(message, "rounddelay", tournament.getNextRoundDelay());
    CometDUtils.addIfNotNull(message, "verified", tournament.getVerified());

    // Options are sent only when non-null, joined into one string.
    CometDUtils.addIfNotNull(message, "options", tournament.getOptions(), options -> joinValues((Set) options));
    CometDUtils.addIfNotNull(message, "theme", tournament.getTheme());
    CometDUtils.addIfNotNull(message, "featured", tournament.getFeatured());
    CometDUtils.addIfNotNull(message, "description", tournament.getDescription());

    CometDUtils.addIfNotNull(message, "bgcolor", tournament.getBgColor());
    // timesSelected and days come from the caller, not from the Tournament, and each is left out
    // when null.
    CometDUtils.addIfNotNull(message, "period", timesSelected);
    // The period end date is converted only when non-null, otherwise it is omitted.
    CometDUtils.addIfNotNull(message, "periodendtime", days, new TournamentDateFunction());
    // tiebreak and drawoffers close the message, which then goes to the Tournament service in one
    // publish.
    CometDUtils.addIfNotNull(message, "tiebreak", tournament.getTieBreak());
    CometDUtils.addIfNotNull(message, "drawoffers", tournament.getDrawOffers());
    publishMessage(message);
  }

  @Override
  public void scheduleTournament(String owner, TournamentType type, Boolean official, Date startTime,
                                 GameTimeConfig timeConfig, Boolean titled, Integer maxPlayers,
                                 Integer minPlayers, Integer maxRating, Integer minRating, Integer minGames,
                                 Long chessGroupId, String timesSelected, Date days,
                                 String description, Boolean featured, String bgColor, String imageUrl) {

    // Builds a Tournament from the arguments and delegates, so the assertions of the other
    // overload apply unchanged.
    Tournament tournament = new Tournament();
    // The owner name is wrapped in a new User; its other fields stay unset.
    tournament.setOwner(new User(owner));
    tournament.setType(type);
    tournament.setOfficial(official);
    tournament.setStartTime(startTime);
    tournament.setGameTimeConfig(timeConfig);
    tournament.setTitled(titled);
    tournament.setMaxPlayers(maxPlayers);
    tournament.setMinPlayers(minPlayers);
    tournament.setMaxRating(maxRating);
    tournament.setMinRating(minRating);
    tournament.setMinGames(minGames);
    tournament.setChessGroupId(chessGroupId);
    tournament.setDescription(description);
    tournament.setFeatured(featured);
    tournament.setBgColor(bgColor);
    tournament.setImageUrl(imageUrl);

    // timesSelected and days are not stored on the Tournament, so they are handed straight to the
    // other overload.
    scheduleTournament(tournament, timesSelected, days);
  }

  @Override
  public void unobserveTournament(Long id) {
    // Passes the tournament's chat id along with the channel and the id.
    doUnobserveCompetition(ChannelDefinition.Tournaments, id, new ChatId(ChatType.Tournament, id));
  }

  @Override
  public void withdrawFromTournament(Long id) {
    // Like joinTournament without a group, this sends null as the chess group id.
    doCompetition(ServiceType.Tournament, MessageType.WithdrawFromTournament, id, null);
  }
}
