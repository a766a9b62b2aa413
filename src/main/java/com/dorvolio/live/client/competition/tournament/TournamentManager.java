package com.dorvolio.live.client.competition.tournament;

import com.dorvolio.live.client.competition.CompetitionManager;
import com.dorvolio.live.common.competition.tournament.TournamentType;
import com.dorvolio.live.common.game.GameTimeConfig;

import java.util.Date;
import java.util.Map;

/**
 * Binds the generic competition manager to Tournament competitions, TournamentGame keys and
 * TournamentRound listeners.
 */
public interface TournamentManager extends CompetitionManager<Tournament, TournamentGame, TournamentRound> {

	/**
	 * Add a user to specified tournament.
	 *
	 * @param id       Tournament ID
	 * @param username Username of user to add to tournament
	 */

	void addTournamentUser(Long id, String username);

	/**
	 * Cancel a tournament.
	 *
	 * @param id Tournament ID
	 */

	void cancelTournament(Long id);

	/**
	 * Cancel the tournaments of an owner.
	 *
	 * @param owner      Owner of the tournaments to cancel
	 * @param createTime Optional creation time.
	 */

	void cancelTournaments(String owner, Date createTime);

	/**
	 * Make the user enter specified tournament.
	 *
	 * @param id Tournament ID
	 */

	void enterTournament(Long id);

	/**
	 * Make the user exit specified tournament.
	 *
	 * @param id Tournament ID
	 */

	void exitTournament(Long id);

	/**
	 * Make the user join specified tournament.
	 *
	 * @param id Tournament ID
	 */

	void joinTournament(Long id);

	/**
	 * Make the user join as member of a chess group specified tournament.
	 *
	 * @param id           Tournament ID
	 * @param chessGroupId ChessGroup ID the user represents
	 */

	void joinTournament(Long id, Long chessGroupId);

	/**
	 * Make the user observe specified tournament.
	 *
	 * @param id Tournament ID
	 */

	void observeTournament(Long id);

	/**
	 * Make the user pause specified tournament for specified delay.
	 *
	 * @param id    Tournament ID
	 * @param delay Delay
	 */

	void pauseTournament(Long id, Long delay);

	/**
	 * Query tournament state.
	 *
	 * @param id            Tournament ID
	 * @param start         Start Standings at
	 * @param count         Max standings count
	 */

	void queryTournamentState(Long id, Map<Integer,Integer> start, Map<Integer,Integer> count);
	/**
	 * Same query as the three-argument form, narrowed to a chess group. In the CometD
	 * implementation, a null chessgroup sends exactly what the three-argument form sends.
	 */
	void queryTournamentState(Long id, Map<Integer,Integer> start, Map<Integer,Integer> count,
	                          Long chessgroup);

	/**
	 * Query the user tournament list.
	 */

	void queryUserTournamentList();

	/**
	 * Remove a user from specified tournament.
	 *
	 * @param id       Tournament ID
	 * @param username Username to remove from the tournament
	 */

	void removeTournamentUser(Long id, String username);

	/**
	 * Schedule a tournament.
	 *
	 * @param tournament    The tournament object to use to schedule it
	 * @param timesSelected Period
	 * @param days          Period end time
	 */

	void scheduleTournament(Tournament tournament, String timesSelected, Date days);

	/**
	 * Schedule a tournament.
	 *
	 * @param owner         Owner of the tournament
	 * @param type          Type of the tournament
	 * @param official      Flag to indicate if the tournament is official
	 * @param startTime     Start time of the tournament
	 * @param gameTime      Game time of the tournament
	 * @param titled        Flag to indicate if this is a titled tournament
	 * @param maxPlayers    Max players allowed in tournament
	 * @param minPlayers    Min players required in tournament
	 * @param maxRating     Maximum user rating allowed
	 * @param minRating     Minimum user rating allowed
	 * @param minGames      Minimum number of games played
	 * @param chessGroupId  ChessGroup ID
	 * @param timesSelected Period
	 * @param days          Period end time
	 * @param description   Description of the tournament
	 * @param featured      Flag to indicate if the tournament is featured
	 * @param bgColor       Background color
	 * @param imageUrl      URL of the tournament image
	 */
	void scheduleTournament(String owner,
	                        TournamentType type,
	                        Boolean official,
	                        Date startTime,
	                        GameTimeConfig gameTime,
	                        Boolean titled,
	                        Integer maxPlayers,
	                        Integer minPlayers,
	                        Integer maxRating,
	                        Integer minRating,
	                        Integer minGames,
	                        Long chessGroupId,
	                        String timesSelected,
	                        Date days,
	                        String description,
	                        Boolean featured,
	                        String bgColor,
	                        String imageUrl);

	/**
	 * Make the user stop observing specified tournament.
	 *
	 * @param id Tournament ID
	 */

	void unobserveTournament(Long id);

	/**
	 * Make the user withdraw from specified tournament.
	 *
	 * @param id Tournament ID
	 */

	void withdrawFromTournament(Long id);
}
